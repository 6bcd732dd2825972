package jutils.health;

import obtator.jutils.DumpSink;

/**
 * Writes the health of the process to the diagnostic dump: its memory and its processors.
 */
public final class HealthDump {

	private static final long MB = 1024L * 1024L;

	private HealthDump() {
	}

	public static void dump(DumpSink sink) {
		if (!sink.accepts()) {
			return;
		}
		Runtime rt = Runtime.getRuntime();
		sink.write("Memory: used " + (rt.totalMemory() - rt.freeMemory()) / MB + " MB, total "
				+ rt.totalMemory() / MB + " MB, max " + rt.maxMemory() / MB + " MB; processors "
				+ rt.availableProcessors());
	}
}
