import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que comprueba las secuencias de pasos en caso de un vehículo con operaciones simuladas y un navegador manual */
class StepSum2000Filter  implements Filter{
	final
	VehicleMovementTest t;
	StepSum2000Filter(VehicleMovementTest t){
		super();
		this.t=t;
	}

	/**
	 * This always returns true. Each id000 arrival must equal expectedDistance, which then grows
	 * by 2000 per arrival. Other records pass unchecked.
	 */
	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() != Level.INFO ||  !record.getMessage().contains(" llega a ") 
				|| record.getParameters() == null || record.getParameters().length!=3 )
				return true;
		if (record.getParameters()[0].equals("id000")){
			t.stepsOk &= record.getParameters()[2].equals(t.expectedDistance);
			t.expectedDistance+=2000.;
		}
		return true;
	}
}
