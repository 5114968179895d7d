import es.upm.dit.adsw.practica3.DetectorVehiculos;
import es.upm.dit.adsw.practica3.GrafoPosiciones;
import es.upm.dit.adsw.practica3.Navegador;
import es.upm.dit.adsw.practica3.NavegadorImpl;
import es.upm.dit.adsw.practica3.PruebaVehiculo;
import es.upm.dit.adsw.practica3.Tramo;
import es.upm.dit.adsw.practica3.Vector;
import es.upm.dit.adsw.practica3.Vehiculo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;

/**
 * Suite de pruebas para la automatización de vehículos
 */
public final class VehicleMovementTest {
	/** Grafo de posiciones usado en las pruebas */
	private static String graphFile = "grafo.txt";
		
	/** Movimientos permitidos*/
	private GrafoPosiciones graph;
	
	/** Vehículo que realizará los movimientos en las pruebas */
	private Vehiculo vehicle;
	
	/** Stream usado para cargar el grafo */
	private InputStream input;
	
	/** Manejador de los mensajes de trazas*/
	private static Handler logHandler;

	/** Variables para obtener información de las ejecuciones de las pruebas, se accede a ella desde el filtro de trazas*/
	boolean stepsOk = true;
	/**
	 * The filters write stepsOk and expectedDistance from the vehicle threads, and the test reads
	 * them only after join(), which makes those writes visible to it.
	 */
	double expectedDistance ;
	
	/**
	 * Programa la traza de ejecución de las pruebas
	 */
	@BeforeClass 
	public static void installLogHandler() {		
			// One handler serves the whole class. Each test replaces its filter with setFilter, so
			// a filter stays active until the next test installs another.
			logHandler = new TestLogHandler();		
			Vehiculo.setLogger(logHandler, Level.FINE);
	} 

	
	/**
	 * Mensaje de final de las pruebas
	 */
	@AfterClass
	public static void printTestsFinished() {
		System.out.println("Fin de las pruebas");
	}
	

	/** 
	 * Carga el grafo de las pruebas y sitúa el vehículo al principio del tramo 
	 */ 
	@Before
	public void setUp() {
		// When Practica3Entrega.apiOk is false, the JVM exits with -1 instead of reporting failed
		// tests.
		if (!Practica3Entrega.apiOk) 
			System.exit(-1);
		System.out.println("Ejecutando pruebas");
		Locale locale = Locale.getDefault();
		// Scanner takes the default locale when it is created. en-US makes it read decimals with
		// '.' while parsing the graph, and the finally block restores the previous locale.
		Locale.setDefault(new Locale("en", "US")); 
		Scanner scan = null;
		this.vehicle  = null;
		try {
			this.input = Practica3Entrega.class.getClassLoader().getResourceAsStream(VehicleMovementTest.graphFile);
			scan = new Scanner(this.input);
			this.graph = new GrafoPosiciones(scan);
			this.vehicle  = new Vehiculo("id000", new Vector(-10., 0.),0., new Vector(0., 0.), 0.);
			this.vehicle.setNavegador(new NavegadorImpl(vehicle, graph));

		} finally {
			Locale.setDefault(locale); 
			if (scan != null)
				scan.close();
		}
		
	}
	
	/**
	 * Cierra el fichero del grafo de posiciones
	 */
	@After
	public void tearDown() throws IOException{
		this.input.close();
	}
	
	@Test (timeout=120000L)
	public void testSingleVehicleSequence() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			expectedDistance  = 1000.;
			final Filter filter = new StepSum1000Filter(this);
			logHandler.setFilter(filter);
			vehicle.arrancaVehiculo(new Vector(20., 0.), 1).join();
			// The filter starts at 1000 and adds 1000 per id000 arrival. Ending at 3000 means
			// exactly two arrivals, reporting 1000 and 2000.
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk  && expectedDistance  == 3000.);
		}
		catch (final Throwable e){
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}
	
	/**
	 * Ejecuta una ruta simple con un vehículo y comprueba la secuencia de pasos ejecutada
	 */
	@Test (timeout=120000L)
	public void testMoveThenStart() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			expectedDistance  = 2000.;
			// The vehicle moves before the new filter is installed, so the new filter checks only
			// records logged after setFilter.
			vehicle.mover(new Vector(0., 30.), 0.) ;
			final Filter filter = new StepSum2000Filter(this);
			logHandler.setFilter(filter);
			vehicle.arrancaVehiculo(new Vector(0., 0.), 1).join();
			// Starting at 2000 with steps of 2000, ending at 8000 means three arrivals: 2000, 4000
			// and 6000.
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk  && expectedDistance  == 8000.);
		}
		catch (final Throwable e){
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}

	//
	// Pruebas que comprueban la secuencia de pasos no aleatoria
	//
	
	/**
	 * Ejecuta una ruta simple con dos vehículos y comprueba la secuencia de pasos ejecutada
	 */
	@Test (timeout=120000L)
	public void testTwoVehiclesSequence() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			final double  stepDistances[] = {1000., 2000.};
			final Vehiculo  vehicle1  = new Vehiculo("id001", new Vector(-10., 30.), -1., new Vector(0., 30.), 0.);
			vehicle1.setNavegador(new NavegadorImpl(vehicle1, this.graph));
			
			final Filter filter = new TwoVehicleStepFilter (this, stepDistances);
			logHandler.setFilter(filter);

			// Both threads start before either join, so the two vehicles run at the same time.
			final Thread t1  = vehicle.arrancaVehiculo(new Vector(20., 0.), 1); 
			final Thread t2 = vehicle1.arrancaVehiculo(new Vector(0., 0.), 1); 
			t1.join();
			t2.join();
			// The expected results are id000 reporting 1000 and 2000 (ending at 3000), and id001
			// reporting 2000, 4000 and 6000 (ending at 8000).
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk  && stepDistances[1] == 8000. && stepDistances[0] == 3000.);
		}
		catch (final Throwable e){
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}
	
	/**
	 * Ejecuta una ruta simple con dos vehículos y comprueba la secuencia de pasos ejecutada
	 */
	@Test (timeout=120000L)
	public void testTwoVehiclesOpposite() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			final double[] stepDistances = {1000., 1000.};
			final Vehiculo  vehicle1  = new Vehiculo("id001", new Vector(50., 0.), -1., new Vector(40., 0.), 0.);
			vehicle1.setNavegador(new NavegadorImpl(vehicle1, this.graph));

			final Filter filter = new EqualStepsFilter(this, stepDistances);
			logHandler.setFilter(filter);

			final Thread t1  = vehicle.arrancaVehiculo(new Vector(40., 0.), 1);
			final Thread t2 = vehicle1.arrancaVehiculo(new Vector(0., 0.), 1); 
			t1.join();
			t2.join();
			// Each vehicle must report four arrivals, 1000 to 4000, so both counters end at 5000.
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk  && stepDistances[1] == 5000. && stepDistances[0] == 5000.);
		}
		catch (final Throwable e){// Para cualquier otra excepción "genérica"
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}

	/**
	 * Ejecuta una ruta simple con un vehículo y comprueba la secuencia de pasos ejecutada
	 */
	@Test (timeout=120000L)
	public void testAcceleratingSequence() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			expectedDistance  = 1000.;
			final Filter filter = new StepSumOneVehicleFilter (this);
			logHandler.setFilter(filter);
			vehicle.arrancaVehiculo(new Vector(20., 0.), 2).join();
			// Four arrivals, 1000 to 4000, and the vehicle must finish at (0, 0).
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ", stepsOk  && expectedDistance  == 5000. && vehicle.getPos().equals(new Vector(0., 0.)));
		}
		catch (final Throwable e){
			Assert.fail("Error en la ejecucion de las hebras");
		}
		
	}

	/**
	 * This must stay a compile-time constant because it is used as an annotation value.
	 */
	static final int timeOut = 128000;
	/**
	 * Ejecuta una ruta simple con un vehículo y comprueba la secuencia de pasos ejecutada
	 */
	@Test (timeout=VehicleMovementTest.timeOut)
	public void testLongRun() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			expectedDistance  = 0.;
			vehicle.mover(new Vector(0., 30.), 0.) ;
			final Filter filter = new DistanceAccumulatorFilter(this);
			logHandler.setFilter(filter);

			vehicle.arrancaVehiculo(new Vector(0., 0.), 2).join();
			// The filter sums every distance id000 reports. The total must be exactly 127800, and
			// the vehicle must end at (0, 30).
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk  && expectedDistance  == 127800. && vehicle.getPos().equals(new Vector(0., 30.)));
		}
		catch (final Throwable e){
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}

	/**
	 * Ejecuta una ruta simple con un vehículo e intenta  arrancar sin que dé tiempo a ejecutar una operación
	 */
	@Test (timeout=1000L)
	public void testShortStart() {
		if (this.vehicle  == null)
			return;
		try{
			stepsOk  = true;
			final Filter filter = new NoStepFilter(this);
			logHandler.setFilter(filter);
			vehicle.arrancaVehiculo(new Vector(0., 0.), 1).join();
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk );
		}
		catch (final Throwable e){// Para cualquier otra excepción "genérica"
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}


	/**
	 * Ejecuta dos vehículos a la vez y comprueba la traza de ejecución
	 */
	@Test (timeout=120000L)
	public void testCrossingVehicles() {
		if (this.vehicle  == null)
			return;
		try{

			final Vehiculo vehicle2  = new Vehiculo("id001", new Vector(50., 0.), -1., new Vector(40., 0.), 0.);
			vehicle2.setNavegador(new NavegadorImpl(vehicle2, this.graph));
			stepsOk  = true;
			final Filter filter = new CrossingFilter(this);
			logHandler.setFilter(filter);
			final Thread vt1  = vehicle.arrancaVehiculo(new Vector(0., 0.), 1);
			final Thread vt2 = vehicle2.arrancaVehiculo(new Vector(40., 0.), 1);
			vt1.join();
			vt2.join();
			Assert.assertTrue("La hebra no ha seguido la secuencia de pasos esperada ",  stepsOk );
		}
		catch (final Throwable e){// Para cualquier otra excepción "genérica"
			Assert.fail("Error en la ejecucion de las hebras");
		}
	}


	//
	// Pruebas sobre la organización del proyecto y el código
	//
	
	/**
	 * Comprueba el número de pruebas unitarias
	 */
	@Test (timeout=120000L)
	public void testTestCount(){
		int testCount=0;
		// getMethods returns only public methods, inherited ones included. At least 6 must carry
		// @Test.
		for (final Method m:PruebaVehiculo.class.getMethods())
			if (m.getAnnotation(Test.class) !=null)
				++testCount;
		Assert.assertTrue("La clase PruebaVehiculo incluye "+testCount+" Test", testCount >= 6);
	}
	
	/**
	 * Comprueba el número de pruebas unitarias y las ejecuta
	 */
	@Test (timeout=120000L)
	public void testRunsTestSuite(){
		int testCount=0;
		for (final Method m:PruebaVehiculo.class.getMethods())
			if (m.getAnnotation(Test.class) !=null)
				++testCount;
		Assert.assertTrue("La clase PruebaVehiculo incluye "+testCount+" Test", testCount >= 6);
		// The Result from JUnitCore.run is ignored, so failures inside PruebaVehiculo do not fail
		// this test. Only an exception while running it does.
		this.runSuite(PruebaVehiculo.class);
	}
	
	   /**
	    * Ejecuta la suite de pruebas propuesta
	    *
	    */
	    private void runSuite(final Class testClass){
	    	try {
	    		final JUnitCore junit = new JUnitCore();
	    		final Request request = Request.aClass(testClass);
	    		System.out.println();
	    		System.out.println("Se ejecutan las pruebas de "+testClass.getSimpleName());
	    		junit.addListener(new TestDotListener(this));
	    		junit.run(request);
	    		System.out.println();
	    	}
	    	catch(final Throwable t){
	    		Assert.fail("Error al ejecutar tus pruebas. Ha sido un error ejecutando tus pruebas ("+testClass.getSimpleName()+"), no un fallo detectado por tus pruebas");
	    	}
	    }
	    
	
	/**
	 * Comprueba que se han mantenido los identificadores de las clases y métodos
	 * @return Un mensaje de error si se han producido cambios y null en otro caso.
	 */
	public static String checkApiSignatures(){
		// A wrong return type returns its own message at once. A missing class, constructor or
		// method throws and falls through to the general message in the catch.
		String msg = null;
		try{
			Vehiculo.class.getClassLoader().loadClass(Vehiculo.class.getCanonicalName());
			Vehiculo.class.getConstructor(String.class, Vector.class, double.class, Vector.class, double.class);
			Vehiculo.class.getMethod("setPos", Vector.class);
			Vehiculo.class.getMethod("setPos0", Vector.class);
			Vehiculo.class.getMethod("getPos");
			Vehiculo.class.getMethod("getPos0");
			Vehiculo.class.getMethod("getT");
			Vehiculo.class.getMethod("setT", double.class);
			Vehiculo.class.getMethod("setT0", double.class);
			Vehiculo.class.getMethod("getT0");
			Vehiculo.class.getMethod("isParado");
			Vehiculo.class.getMethod("mover",  Vector.class, double.class);
			Vehiculo.class.getMethod("getVelocidad");
			Vehiculo.class.getMethod("mover", double.class);
			Vehiculo.class.getMethod("isPosicionCompatible", Vector.class, double.class);
			Vehiculo.class.getMethod("impacto",  Vehiculo.class);
			Vehiculo.class.getMethod("isPeligroso",  Vehiculo.class);
			
			Method m = Vehiculo.class.getMethod("getDetector");
			if (!m.getReturnType().equals(Set.class)) return "Error al cargar las clases Vehiculo, NavegadorImpl o algunos de sus métodos. Repasar identificadores y firmas de métodos";
			
			Vehiculo.class.getMethod("addDetector", DetectorVehiculos.class);
			m = Vehiculo.class.getMethod("getNavegador");
			if (!m.getReturnType().equals(Navegador.class)) return "Error al cargar las clases Vehiculo, NavegadorImpl o algunos de sus métodos. Repasar identificadores y firmas de métodos";
			Vehiculo.class.getMethod("setNavegador", Navegador.class);
			Vehiculo.class.getMethod("irA", Vector.class);
			Vehiculo.class.getMethod("arrancaVehiculo", Vector.class, int.class);
			
			NavegadorImpl.class.getClassLoader().loadClass(NavegadorImpl.class.getCanonicalName());
			NavegadorImpl.class.getConstructor(Vehiculo.class, GrafoPosiciones.class);
			m = NavegadorImpl.class.getMethod("getVehiculo");
			if (!m.getReturnType().equals(Vehiculo.class)) return "Error al cargar las clases Vehiculo, NavegadorImpl o algunos de sus métodos. Repasar identificadores y firmas de métodos";
			m = NavegadorImpl.class.getMethod("siguienteMovimiento");
			if (!m.getReturnType().equals(Tramo.class)) return "Error al cargar las clases Vehiculo, NavegadorImpl o algunos de sus métodos. Repasar identificadores y firmas de métodos";
			NavegadorImpl.class.getMethod("setSecuenciaMovimientos", Vector.class);

			PruebaVehiculo.class.getClassLoader().loadClass(PruebaVehiculo.class.getCanonicalName());
			PruebaVehiculo.class.getConstructor();
		}
		catch (final Throwable t){
			msg = "Error al cargar las clases Vector, Vehiculo, DetectorVehiculos, SelectorVehiculoTrue, SelectorVehiculoCompatible, SelectorVehiculoPeligrsoso o algunos de sus métodos. Repasar identificadores y firmas de métodos";
			t.printStackTrace(System.out);
		}
		return msg;
	}
}
