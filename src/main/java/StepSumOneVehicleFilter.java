import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que comprueba las secuencias de pasos en caso de un vehículo con operaciones simuladas y un navegador manual */
class StepSumOneVehicleFilter  implements Filter{
	final
	VehicleMovementTest t;
	StepSumOneVehicleFilter(VehicleMovementTest t){
		this.t=t;
	}

	/**
	 * This always returns true. Each id000 arrival must equal expectedDistance, which then grows
	 * by 1000. Non-matching records pass unchecked.
	 */
	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() != Level.INFO ||  !record.getMessage().contains(" llega a ") 
				|| record.getParameters() == null || record.getParameters().length!=3 )
				return true;
		if (record.getParameters()[0].equals("id000")){
			t.stepsOk &= record.getParameters()[2].equals(t.expectedDistance);
			t.expectedDistance+=1000.;
		}
		return true;
	}
}
