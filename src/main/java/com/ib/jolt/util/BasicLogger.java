package com.ib.jolt.util;

import java.util.logging.Level;

/**
 * The library's logger: LogWriter hands its lines to the BasicLog the application installed, if
 * there is one.
 */
public final class BasicLogger {

	private static volatile BasicLog basicLog;

	private BasicLogger() {
	}

	public static void setBasicLog(BasicLog log) {
		basicLog = log;
	}

	/** Writes the line to the installed log; false when none is installed. */
	static boolean write(Level level, String msg, Throwable thrown) {
		BasicLog log = basicLog;
		if (log == null) {
			return false;
		}
		if (level.intValue() >= Level.SEVERE.intValue()) {
			if (thrown != null) {
				log.error(msg, thrown);
			} else {
				log.error(msg);
			}
		} else if (level.intValue() >= Level.WARNING.intValue()) {
			log.warning(msg);
		} else if (level.intValue() >= Level.INFO.intValue()) {
			log.log(msg);
		} else {
			log.debug(msg);
		}
		return true;
	}
}
