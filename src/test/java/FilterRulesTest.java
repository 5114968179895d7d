/*
 * Checks the trace filters with hand-built LogRecords. All filters share one VehicleMovementTest
 * and report through its stepsOk flag and expectedDistance counter, so each test sets those
 * fields, feeds records to a filter and reads the fields back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

/** Reglas de los filtros de trazas, con registros hechos a mano */
public class FilterRulesTest {
	/**
	 * JUnit 4 makes a new instance per test method, so each test gets a fresh VehicleMovementTest.
	 */
	private final VehicleMovementTest t = new VehicleMovementTest();

	private static LogRecord record(final Level level, final String message, final Object... parameters) {
		final LogRecord record = new LogRecord(level, message);
		record.setParameters(parameters);
		return record;
	}

	private static LogRecord arrival(final String id, final double time) {
		return record(Level.INFO, "{0} llega a {1} en {2}", id, null, time);
	}

	/** Each arrival of id000 must match the counter, which then grows by the filter's step */
	private void checkSteps(final Filter filter, final double step) {
		t.stepsOk = true;
		t.expectedDistance = step;
		assertTrue(filter.isLoggable(arrival("id000", step)));
		// With step 1000, the first id000 arrival matches the counter at 1000 and moves it to
		// 2000, while this id001 arrival must leave both fields alone.
		filter.isLoggable(arrival("id001", 7.));
		assertTrue(t.stepsOk);
		assertEquals(2 * step, t.expectedDistance, 0.);
		// The same time again no longer matches the counter, now at 2 * step, so the flag must
		// drop.
		filter.isLoggable(arrival("id000", step));
		assertFalse(t.stepsOk);
	}

	@Test
	public void testOneVehicleStepFilters() {
		checkSteps(new StepSum1000Filter(t), 1000.);
		checkSteps(new StepSum2000Filter(t), 2000.);
		checkSteps(new StepSumOneVehicleFilter(t), 1000.);
	}

	/** Each vehicle advances its own entry by its own step; a repeated value fails */
	private void checkTwoSteps(final Filter filter, final double[] steps, final double step1) {
		t.stepsOk = true;
		filter.isLoggable(arrival("id000", 1000.));
		filter.isLoggable(arrival("id001", step1));
		assertTrue(t.stepsOk);
		// The filter writes into the caller's array: for steps {1000, 2000} and step1 2000, each
		// entry matches and doubles to {2000, 4000}, so a repeated 2000 fails.
		assertArrayEquals(new double[] {2000., 2 * step1}, steps, 0.);
		filter.isLoggable(arrival("id001", step1));
		assertFalse(t.stepsOk);
	}

	@Test
	public void testTwoVehicleFilters() {
		final double[] steps = {1000., 2000.};
		checkTwoSteps(new TwoVehicleStepFilter(t, steps), steps, 2000.);
		// A separate array is needed, as the previous check left steps at {2000, 4000}.
		final double[] equal = {1000., 1000.};
		checkTwoSteps(new EqualStepsFilter(t, equal), equal, 1000.);
	}

	@Test
	public void testOtherRecordsPassedOver() {
		final double[] steps = {1000., 1000.};
		final Filter[] filters = {new StepSum1000Filter(t), new StepSum2000Filter(t), new StepSumOneVehicleFilter(t),
				new TwoVehicleStepFilter(t, steps), new EqualStepsFilter(t, steps), new DistanceAccumulatorFilter(t),
				new NoStepFilter(t)};
		// Each record differs from an arrival in one way: FINE level, another message, two
		// parameters, or no parameters.
		final LogRecord[] others = {record(Level.FINE, "{0} llega a {1} en {2}", "id000", null, 5.),
				record(Level.INFO, "{0} sale de {1} en {2}", "id000", null, 5.),
				record(Level.INFO, "{0} llega a {1}", "id000", null), record(Level.INFO, "{0} llega a {1}", (Object[]) null)};
		t.expectedDistance = 1000.;
		for (final Filter filter : filters)
			for (final LogRecord other : others)
				assertTrue(filter.isLoggable(other));
		assertTrue(t.stepsOk);
		assertEquals(1000., t.expectedDistance, 0.);
		assertArrayEquals(new double[] {1000., 1000.}, steps, 0.);
	}

	@Test
	public void testDistanceAccumulatorSumsOnlyId000() {
		// Only id000 times are added, 0 + 1000 + 2000 = 3000, and the 500 of id001 is skipped.
		t.expectedDistance = 0.;
		final Filter filter = new DistanceAccumulatorFilter(t);
		filter.isLoggable(arrival("id000", 1000.));
		filter.isLoggable(arrival("id001", 500.));
		filter.isLoggable(arrival("id000", 2000.));
		assertEquals(3000., t.expectedDistance, 0.);
	}

	@Test
	public void testNoStepAndCrossingFlagArrival() {
		new NoStepFilter(t).isLoggable(arrival("id000", 1000.));
		assertFalse(t.stepsOk);
		// Reset because the previous call already cleared the flag.
		t.stepsOk = true;
		new CrossingFilter(t).isLoggable(arrival("id001", 1000.));
		assertFalse(t.stepsOk);
	}
}
