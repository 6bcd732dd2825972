package solleza.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The head time stamps found so far, by key, for as long as the client runs.
 */
public final class HeadTimeStore {

	private static final HeadTimeStore INSTANCE = new HeadTimeStore();

	private final Map<HeadTimeKey, Long> times = new ConcurrentHashMap<HeadTimeKey, Long>();

	public static HeadTimeStore getInstance() {
		return INSTANCE;
	}

	/** The time kept under the key, or the default when none is. */
	public long get(HeadTimeKey key, long defaultValue) {
		Long time = times.get(key);
		return time != null ? time.longValue() : defaultValue;
	}

	public void put(HeadTimeKey key, long time) {
		times.put(key, Long.valueOf(time));
	}
}
