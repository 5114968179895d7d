// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

/** Posición o velocidad en el plano, comparada por valor */
public record Vector(double x, double y) {
	public Vector suma(final Vector v) {
		return new Vector(x + v.x, y + v.y);
	}

	public Vector por(final double k) {
		return new Vector(x * k, y * k);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
