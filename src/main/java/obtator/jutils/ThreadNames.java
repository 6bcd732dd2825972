package obtator.jutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads the client starts: the given name with a running number, so that threads of
 * the same kind can be told apart in dumps.
 */
public final class ThreadNames {

	private static final AtomicInteger COUNT = new AtomicInteger();

	private ThreadNames() {
	}

	public static String format(String name) {
		return name + "#" + COUNT.incrementAndGet();
	}
}
