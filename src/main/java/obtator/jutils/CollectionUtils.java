package obtator.jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

	private CollectionUtils() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/**
	 * Writes the title and then one "key=value" line per entry, sorted by key text, when the sink
	 * accepts the section.
	 */
	public static void dumpMap(Map<?, ?> map, String title, DumpSink sink) {
		if (!sink.accepts()) {
			return;
		}
		sink.write(title + ":");
		List<String> lines = new ArrayList<String>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			lines.add("  " + e.getKey() + "=" + e.getValue());
		}
		java.util.Collections.sort(lines);
		for (String line : lines) {
			sink.write(line);
		}
	}
}
