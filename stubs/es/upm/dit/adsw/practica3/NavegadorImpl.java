// Sustituto de la entrega del alumno, escrito solo a partir de las llamadas del corrector.
package es.upm.dit.adsw.practica3;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/** Navegador que busca en anchura la ruta por el grafo hasta el destino */
public class NavegadorImpl implements Navegador {
	private final Vehiculo vehiculo;
	private final GrafoPosiciones grafo;
	private final Deque<Tramo> ruta = new ArrayDeque<>();

	public NavegadorImpl(final Vehiculo vehiculo, final GrafoPosiciones grafo) {
		this.vehiculo = vehiculo;
		this.grafo = grafo;
	}

	@Override
	public Vehiculo getVehiculo() {
		return vehiculo;
	}

	@Override
	public Tramo siguienteMovimiento() {
		return ruta.poll();
	}

	@Override
	public void setSecuenciaMovimientos(final Vector destino) {
		ruta.clear();
		final Map<Vector, Tramo> llegada = new HashMap<>();
		final Deque<Vector> pendientes = new ArrayDeque<>();
		llegada.put(vehiculo.getPos(), null);
		pendientes.add(vehiculo.getPos());
		while (!pendientes.isEmpty() && !llegada.containsKey(destino))
			for (final Tramo tramo : grafo.getTramos(pendientes.poll()))
				if (!llegada.containsKey(tramo.destino())) {
					llegada.put(tramo.destino(), tramo);
					pendientes.add(tramo.destino());
				}
		for (Tramo tramo = llegada.get(destino); tramo != null; tramo = llegada.get(tramo.origen()))
			ruta.addFirst(tramo);
	}
}
