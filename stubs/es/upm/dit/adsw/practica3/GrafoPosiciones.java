// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Grafo de tramos dirigidos entre posiciones, leído como "x1 y1 x2 y2 tiempo" por tramo */
public class GrafoPosiciones {
	private final Map<Vector, List<Tramo>> salidas = new HashMap<>();

	public GrafoPosiciones(final Scanner scan) {
		while (scan.hasNextDouble()) {
			final Tramo tramo = new Tramo(new Vector(scan.nextDouble(), scan.nextDouble()),
					new Vector(scan.nextDouble(), scan.nextDouble()), scan.nextDouble());
			salidas.computeIfAbsent(tramo.origen(), k -> new ArrayList<>()).add(tramo);
		}
	}

	public List<Tramo> getTramos(final Vector origen) {
		return salidas.getOrDefault(origen, List.of());
	}
}
