package feature.search.recorder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps the windows whose classes the prefetch thread loads ahead of use, and tells whether code
 * runs on that thread. Windows that close are forgotten.
 */
public final class PrefetchRecorder {

	/** The name of the thread that loads classes ahead of use. */
	static final String THREAD_NAME = "Prefetch";

	private static final PrefetchRecorder INSTANCE = new PrefetchRecorder();

	private final Set<Object> m_windows = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

	private PrefetchRecorder() {
	}

	public static PrefetchRecorder getInstance() {
		return INSTANCE;
	}

	public boolean isPrefetchThread() {
		return THREAD_NAME.equals(Thread.currentThread().getName());
	}

	public void windowRemoved(Object window) {
		m_windows.remove(window);
	}
}
