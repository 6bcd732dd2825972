package obtator.jutils;

import java.util.Map;

/**
 * Writes common structures into a diagnostic dump.
 */
public final class DumpUtils {

	private DumpUtils() {
	}

	/** Writes the title, then one "key=value" line per entry, when the sink wants the section. */
	public static void dumpMap(Map<?, ?> map, String title, DumpSink sink) {
		if (!sink.accepts()) {
			return;
		}
		sink.write(title + " (" + map.size() + ")");
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			sink.write("  " + entry.getKey() + "=" + entry.getValue());
		}
	}
}
