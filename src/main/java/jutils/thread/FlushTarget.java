package jutils.thread;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

import jutils.async.SafeTimer;

/**
 * A cache that a timer flushes every minute: it then keeps only the {@link #getLimit()} entries
 * used most recently.
 */
public abstract class FlushTarget<K, V> {

	private static final long FLUSH_PERIOD_MILLIS = 60 * 1000L;

	private static Timer flushTimer;

	private final Map<K, V> entries = new LinkedHashMap<K, V>(16, 0.75f, true);

	protected FlushTarget() {
		timer().schedule(new FlushTimerTask(this), FLUSH_PERIOD_MILLIS, FLUSH_PERIOD_MILLIS);
	}

	private static synchronized Timer timer() {
		if (flushTimer == null) {
			flushTimer = new SafeTimer("FlushTarget", true);
		}
		return flushTimer;
	}

	/** How many entries a flush keeps. */
	protected abstract int getLimit();

	public synchronized V get(K key) {
		return entries.get(key);
	}

	public synchronized void put(K key, V value) {
		entries.put(key, value);
	}

	/** Drops the entries used least recently, down to the limit. */
	public synchronized void flush() {
		int excess = entries.size() - getLimit();
		for (Iterator<K> it = entries.keySet().iterator(); excess > 0 && it.hasNext(); excess--) {
			it.next();
			it.remove();
		}
	}
}
