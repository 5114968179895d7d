/*
 * Flags any vehicle arrival: an INFO record containing " llega a " with exactly three parameters
 * clears the shared test's stepsOk flag, and every record still passes through.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que comprueba que ningún vehículo llega a otra posición */
class NoStepFilter  implements Filter{
	final
	VehicleMovementTest t;
	NoStepFilter(VehicleMovementTest t){
		this.t=t;
	}

	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() == Level.INFO && record.getMessage().contains(" llega a ") 
				&& record.getParameters() != null && record.getParameters().length == 3)
			t.stepsOk = false;
		return true;
	}
}
