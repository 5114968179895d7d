import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Activa algunas notificaciones para ver cuando se ejecutan las pruebas
 */
class TestDotListener extends RunListener {
	final
	VehicleMovementTest t;
	TestDotListener(final VehicleMovementTest t){
		super();
		this.t=t;
	}
	/**
	 * Prints one asterisk per started test, with no newline.
	 */
	@Override
	public void testStarted(final Description runDescription){
		System.out.print("*");
	}
}
