package obtator.jutils;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The application log of the login and connection layer. Lines go, with time and level, to the
 * console stream saved at start-up, so the log still reaches it after the standard streams are
 * redirected into the log (see {@link ConsoleStreams#redirectStandardStreams()}).
 */
public final class AppLog {

	/** Debug output is on when the system property applog.debug is true. */
	private static final boolean DEBUG = Boolean.getBoolean("applog.debug");

	private static final PrintStream OUT = ConsoleStreams.getStdout();

	private AppLog() {
	}

	public static boolean isDebug() {
		return DEBUG;
	}

	public static boolean isDebugEnabled() {
		return DEBUG;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** A stream whose bytes are written to the log as they come. */
	public static OutputStream getLogOutputStream() {
		return OUT;
	}

	public static void log(String text) {
		write("INFO", text);
	}

	public static void info(String text) {
		write("INFO", text);
	}

	public static void logDebug(String text) {
		if (DEBUG) {
			write("DEBUG", text);
		}
	}

	public static void warn(String text) {
		write("WARN", text);
	}

	public static void logWarning(String text) {
		write("WARN", text);
	}

	public static void err(String text) {
		write("ERROR", text);
	}

	public static void error(String text) {
		write("ERROR", text);
	}

	public static void logError(String text) {
		write("ERROR", text);
	}

	public static void severe(String text) {
		write("SEVERE", text);
	}

	public static void logException(Throwable e) {
		logException(null, e);
	}

	public static void logException(String text, Throwable e) {
		synchronized (OUT) {
			write("ERROR", text == null ? String.valueOf(e) : text + ": " + e);
			e.printStackTrace(OUT);
		}
	}

	private static void write(String level, String text) {
		String time = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date());
		OUT.println(time + " " + level + " [" + Thread.currentThread().getName() + "] " + text);
	}
}
