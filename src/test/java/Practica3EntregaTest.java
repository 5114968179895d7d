/*
 * Runs the grader with System.out captured in a buffer and checks the text: it ends with 10
 * passed, 0 failed, has sixteen asterisks, and six follow the PruebaVehiculo header.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Prueba el corrector completo sobre la entrega sustituta */
public class Practica3EntregaTest {
	@Test
	public void testGradesSubmission() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			Practica3Entrega.main(new String[0]);
		} finally {
			// Restored in finally so a throwing main cannot leave later output captured.
			System.setOut(out);
		}
		final String n = System.lineSeparator();
		final String text = captured.toString();
		assertTrue(text, text.endsWith(n + "10 passed, 0 failed" + n));
		assertEquals(text, 16, text.chars().filter(c -> c == '*').count());
		assertTrue(text, text.contains("Se ejecutan las pruebas de PruebaVehiculo" + n + "******" + n));
	}
}
