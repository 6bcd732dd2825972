package com.ib.jolt.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through the java.util.logging logger of the source's class (the source may be an object
 * or a class). The parts of the message are joined by spaces; a Throwable part is logged with its
 * stack trace. Once the application installs a BasicLog, the lines go there instead.
 */
public final class LogWriter {

	private LogWriter() {
	}

	public static void Debug(Object source, Object... parts) {
		write(Level.FINE, source, parts);
	}

	public static void Info(Object source, Object... parts) {
		write(Level.INFO, source, parts);
	}

	public static void Warn(Object source, Object... parts) {
		write(Level.WARNING, source, parts);
	}

	public static void Error(Object source, Object... parts) {
		write(Level.SEVERE, source, parts);
	}

	private static void write(Level level, Object source, Object[] parts) {
		Class<?> c = source instanceof Class ? (Class<?>) source : source == null ? LogWriter.class : source.getClass();
		Logger logger = Logger.getLogger(c.getName());
		if (!logger.isLoggable(level)) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		Throwable thrown = null;
		for (Object p : parts) {
			if (p instanceof Throwable && thrown == null) {
				thrown = (Throwable) p;
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(p instanceof Object[] ? Arrays.deepToString((Object[]) p) : String.valueOf(p));
		}
		if (!BasicLogger.write(level, c.getSimpleName() + ": " + sb, thrown)) {
			logger.log(level, sb.toString(), thrown);
		}
	}
}
