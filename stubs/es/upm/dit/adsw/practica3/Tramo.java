// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

/** Paso dirigido del grafo: origen, destino y tiempo que se tarda en recorrerlo */
public record Tramo(Vector origen, Vector destino, double tiempo) {
}
