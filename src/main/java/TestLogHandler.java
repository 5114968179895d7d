import java.util.logging.ConsoleHandler;

/** Manejador que imprime las trazas que deja pasar el filtro de cada prueba */
class TestLogHandler extends ConsoleHandler {
}
