/*
 * Logging filter that never suppresses a record, checking step order instead: for INFO "llega a"
 * records with three parameters it compares the third against the next expected distance for id000
 * or id001, clearing the test's shared stepsOk flag on any mismatch.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que comprueba que las secuencias de pasos son las mismas para dos vehículos */
class EqualStepsFilter  implements Filter{
	final
	VehicleMovementTest t;

	/**
	 * Held by reference, so each increment below is visible to the test that passed the array.
	 */
	private final double stepDistances[];
	
	EqualStepsFilter(VehicleMovementTest t, final double stepDistances[]){
		this.t=t;
		this.stepDistances=stepDistances;
	}

	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() != Level.INFO ||  !record.getMessage().contains(" llega a ") 
				|| record.getParameters() == null || record.getParameters().length!=3 )
				return true;
		if (record.getParameters()[0].equals("id000")){
			// Boxed comparison: it passes only for a Double parameter of exactly equal value.
			t.stepsOk &= record.getParameters()[2].equals(stepDistances[0]);
			stepDistances[0]+=1000.;
		}
		if (record.getParameters()[0].equals("id001")){
			t.stepsOk  &= record.getParameters()[2].equals(stepDistances[1]);
			stepDistances[1]+=1000.;
		}
		return true;
	}
}
