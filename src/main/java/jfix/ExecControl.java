package jfix;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the parsed server replies; hands out the ids that requests are sent and matched under.
 */
public class ExecControl {

	private static final AtomicLong COUNTER = new AtomicLong();

	/** A new id, unique in this session: the prefix followed by a running number. */
	public static String nextId(String prefix) {
		return prefix + COUNTER.incrementAndGet();
	}
}
