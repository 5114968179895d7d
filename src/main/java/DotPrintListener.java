import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Activa algunas notificaciones para ver cuando se ejecutan las pruebas
 */
class DotPrintListener extends RunListener {
	/**
	 * The output is the same as TestDotListener, but this class holds no test reference.
	 */
	@Override
	public void testStarted(final Description runDescription){
		System.out.print("*");
	}
}
