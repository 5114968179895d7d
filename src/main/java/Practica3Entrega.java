import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Programa principal: comprueba la API de la entrega y ejecuta las pruebas del corrector */
public final class Practica3Entrega {
	/** Indica si la entrega mantiene los identificadores y firmas esperados */
	static boolean apiOk;

	public static void main(final String[] args) {
		final String msg = VehicleMovementTest.checkApiSignatures();
		apiOk = msg == null;
		if (!apiOk)
			System.out.println(msg);
		final JUnitCore junit = new JUnitCore();
		junit.addListener(new DotPrintListener());
		final Result result = junit.run(VehicleMovementTest.class);
		System.out.println();
		for (final Failure failure : result.getFailures())
			System.out.println(failure.getTestHeader() + ": " + failure.getMessage());
		System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, " + result.getFailureCount() + " failed");
	}
}
