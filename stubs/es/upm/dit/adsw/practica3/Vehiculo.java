// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Vehículo que recorre el grafo guiado por su navegador y traza cada llegada */
public class Vehiculo {
	private static final Logger LOGGER = Logger.getLogger(Vehiculo.class.getName());
	private final String id;
	private Vector pos0;
	private double t0;
	private Vector pos;
	private double t;
	private final Set<DetectorVehiculos> detectores = new HashSet<>();
	private Navegador navegador;

	public Vehiculo(final String id, final Vector pos0, final double t0, final Vector pos, final double t) {
		this.id = id;
		this.pos0 = pos0;
		this.t0 = t0;
		this.pos = pos;
		this.t = t;
	}

	public static void setLogger(final Handler handler, final Level nivel) {
		LOGGER.addHandler(handler);
		LOGGER.setLevel(nivel);
		LOGGER.setUseParentHandlers(false);
	}

	public Vector getPos() {
		return pos;
	}

	public void setPos(final Vector pos) {
		this.pos = pos;
	}

	public Vector getPos0() {
		return pos0;
	}

	public void setPos0(final Vector pos0) {
		this.pos0 = pos0;
	}

	public double getT() {
		return t;
	}

	public void setT(final double t) {
		this.t = t;
	}

	public double getT0() {
		return t0;
	}

	public void setT0(final double t0) {
		this.t0 = t0;
	}

	public Vector getVelocidad() {
		return t == t0 ? new Vector(0., 0.) : pos.suma(pos0.por(-1.)).por(1. / (t - t0));
	}

	public boolean isParado() {
		final Vector v = getVelocidad();
		return v.x() == 0. && v.y() == 0.;
	}

	public void mover(final Vector pos, final double t) {
		this.pos0 = this.pos;
		this.t0 = this.t;
		this.pos = pos;
		this.t = t;
	}

	/** Posición a la que llega en el instante t con su velocidad actual */
	private Vector posicionEn(final double t) {
		return pos.suma(getVelocidad().por(t - this.t));
	}

	public void mover(final double t) {
		mover(posicionEn(t), t);
	}

	public boolean isPosicionCompatible(final Vector p, final double t) {
		return posicionEn(t).equals(p);
	}

	public boolean impacto(final Vehiculo v) {
		return v.isPosicionCompatible(pos, t);
	}

	public boolean isPeligroso(final Vehiculo v) {
		return impacto(v) && !v.isParado();
	}

	public Set<DetectorVehiculos> getDetector() {
		return detectores;
	}

	public void addDetector(final DetectorVehiculos detector) {
		detectores.add(detector);
	}

	public Navegador getNavegador() {
		return navegador;
	}

	public void setNavegador(final Navegador navegador) {
		this.navegador = navegador;
	}

	public void irA(final Vector destino) {
		navegador.setSecuenciaMovimientos(destino);
		for (Tramo tramo = navegador.siguienteMovimiento(); tramo != null; tramo = navegador.siguienteMovimiento()) {
			mover(tramo.destino(), t + tramo.tiempo());
			LOGGER.log(Level.INFO, "{0} llega a {1} en {2}", new Object[] {id, pos, t});
		}
	}

	/** Arranca una hebra que va al destino y vuelve al origen, alternando, tramos veces en total */
	public Thread arrancaVehiculo(final Vector destino, final int tramos) {
		final Vector origen = pos;
		final Thread hebra = new Thread(() -> {
			for (int i = 0; i < tramos; i++)
				irA(i % 2 == 0 ? destino : origen);
		});
		hebra.start();
		return hebra;
	}
}
