// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

/** Detector de vehículos: aquí solo un tipo */
public interface DetectorVehiculos {
}
