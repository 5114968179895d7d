/** Filtro que comprueba que dos vehículos ya en su destino no llegan a ninguna posición */
class CrossingFilter  extends NoStepFilter{
	CrossingFilter(VehicleMovementTest t){
		super(t);
	}
}
