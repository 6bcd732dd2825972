package jutils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the chart log, one java.util.logging logger per {@link DebugArea} ("chart." and the area
 * name), so each area's level can be set on its own.
 */
public final class ChartLogWriter {

	/** The parts of the charts whose log can be turned up separately. */
	public enum DebugArea {
		ADJUSTMENTS, CHARTS, DATA, GRAPHS, HEADTS, QUERY, QUERY_RESPONSE, ROUTING, SPREAD_ANALYZER;

		final Logger logger = Logger.getLogger("chart." + name().toLowerCase());
	}

	private ChartLogWriter() {
	}

	public static boolean isLoggable(DebugArea area, Level level) {
		return area.logger.isLoggable(level);
	}

	public static void write(DebugArea area, Level level, String text, Throwable thrown) {
		area.logger.log(level, text, thrown);
	}
}
