import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que comprueba las secuencias de pasos en caso de un vehículo con operaciones simuladas y un navegador manual */
class StepSum1000Filter  implements Filter{
	final
	VehicleMovementTest t;
	StepSum1000Filter(VehicleMovementTest t){
		this.t=t;
	}

	/**
	 * This always returns true, so no record is suppressed. Only INFO records containing " llega a
	 * " with three parameters from id000 are checked. Each must equal expectedDistance, which then
	 * grows by 1000.
	 */
	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() != Level.INFO ||  !record.getMessage().contains(" llega a ") 
				|| record.getParameters() == null || record.getParameters().length!=3 )
				return true;
		if (record.getParameters()[0].equals("id000")){
			// equals on the boxed parameter matches only a Double. An Integer or Float with the
			// same value counts as a mismatch.
			t.stepsOk &= record.getParameters()[2].equals(t.expectedDistance);
			t.expectedDistance+=1000.;
		}
		return true;
	}
}
