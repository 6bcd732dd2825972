package jutils;

import java.util.Arrays;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;

/**
 * Logs a line built from the given parts (source, message, values, joined by spaces) to the
 * {@link ChartLogWriter} of an area, when that area logs the level. A Throwable part is logged
 * with its stack trace.
 */
public final class ChartLogger {

	private ChartLogger() {
	}

	public static void log(DebugArea area, Level level, Object... parts) {
		if (!ChartLogWriter.isLoggable(area, level)) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		Throwable thrown = null;
		for (Object part : parts) {
			if (part instanceof Throwable && thrown == null) {
				thrown = (Throwable) part;
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(part instanceof Object[] ? Arrays.deepToString((Object[]) part)
					: part instanceof Class ? ((Class<?>) part).getSimpleName() : String.valueOf(part));
		}
		ChartLogWriter.write(area, level, sb.toString(), thrown);
	}

	public static void debug(DebugArea area, Level level, Object... parts) {
		log(area, level, parts);
	}

	/** "name(detail)", as a call with its argument is shown in the log. */
	public static String format(String name, String detail) {
		return name + "(" + detail + ")";
	}
}
