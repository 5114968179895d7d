// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Pruebas de las reglas de movimiento de Vehiculo */
public class PruebaVehiculo {
	/** Va de (0,0) en 0 a (10,0) en 1: velocidad (10,0) */
	private final Vehiculo v = new Vehiculo("a", new Vector(0., 0.), 0., new Vector(10., 0.), 1.);

	@Test
	public void testVelocidad() {
		assertEquals(new Vector(10., 0.), v.getVelocidad());
	}

	@Test
	public void testParado() {
		assertTrue(new Vehiculo("b", new Vector(5., 5.), 0., new Vector(5., 5.), 3.).isParado());
		assertFalse(v.isParado());
	}

	@Test
	public void testMoverTiempo() {
		v.mover(3.);
		assertEquals(new Vector(30., 0.), v.getPos());
		assertEquals(new Vector(10., 0.), v.getVelocidad());
	}

	@Test
	public void testPosicionCompatible() {
		assertTrue(v.isPosicionCompatible(new Vector(20., 0.), 2.));
		assertFalse(v.isPosicionCompatible(new Vector(20., 0.), 3.));
	}

	@Test
	public void testImpacto() {
		assertTrue(new Vehiculo("c", new Vector(20., 0.), 0., new Vector(10., 0.), 1.).impacto(v));
		assertFalse(new Vehiculo("d", new Vector(0., 10.), 0., new Vector(10., 10.), 1.).impacto(v));
	}

	@Test
	public void testPeligroso() {
		final Vehiculo parado = new Vehiculo("e", new Vector(10., 0.), 0., new Vector(10., 0.), 1.);
		assertTrue(parado.isPeligroso(v));
		assertFalse(v.isPeligroso(parado));
	}
}
