import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Filtro que acumula las distancias que indican las trazas de llegada del vehículo id000 */
class DistanceAccumulatorFilter  implements Filter{
	final
	VehicleMovementTest t;
	DistanceAccumulatorFilter(VehicleMovementTest t){
		this.t=t;
	}

	@Override
	public boolean isLoggable(final LogRecord record) {
		if (record.getLevel() != Level.INFO ||  !record.getMessage().contains(" llega a ") 
				|| record.getParameters() == null || record.getParameters().length!=3 )
				return true;
		if (record.getParameters()[0].equals("id000")){
			// The cast unboxes a Double. Any other parameter type throws ClassCastException in the
			// logging thread.
			t.expectedDistance += (double) record.getParameters()[2];
		}
		return true;
	}
}
