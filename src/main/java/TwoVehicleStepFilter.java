/*
 * Logging filter that passes every record while checking arrival distances for id000 and id001 in
 * INFO "llega a" records, clearing the test's stepsOk flag on a mismatch; the two vehicles advance
 * by different steps.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que comprueba las secuencias de pasos de dos vehículos con un navegador manual */
class TwoVehicleStepFilter  implements Filter{
	final
	VehicleMovementTest t;

	/**
	 * The caller's array is updated in place and read back after both threads join.
	 */
	private final double stepDistances[];
	
	TwoVehicleStepFilter(VehicleMovementTest t, final double stepDistances[]){
		this.t=t;
		this.stepDistances=stepDistances;
	}

	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() != Level.INFO ||  !record.getMessage().contains(" llega a ") 
				|| record.getParameters() == null || record.getParameters().length!=3 )
				return true;
		if (record.getParameters()[0].equals("id000")){
			t.stepsOk &= record.getParameters()[2].equals(stepDistances[0]);
			stepDistances[0]+=1000.;
		}
		if (record.getParameters()[0].equals("id001")){
			t.stepsOk &= record.getParameters()[2].equals(stepDistances[1]);
			// Starting at 2000, three arrivals expect 2000, 4000 and 6000, leaving 8000.
			stepDistances[1]+=2000.;
		}
		return true;
	}
}
