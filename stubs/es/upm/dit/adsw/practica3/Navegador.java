// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

/** Navegador que da al vehículo los tramos de su ruta */
public interface Navegador {
	Vehiculo getVehiculo();

	Tramo siguienteMovimiento();

	void setSecuenciaMovimientos(Vector destino);
}
