/*
 * A ThreadFactory that numbers threads per factory instance and gives every thread the same daemon
 * setting.
 */
package jutils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named after the pool: name-1, name-2...
 */
public class NamedThreadFactory implements ThreadFactory {

	private final String name;
	private final boolean daemon;
	private final AtomicInteger count = new AtomicInteger();

	public NamedThreadFactory(String name) {
		// Defaults to non-daemon threads, which keep the JVM running.
		this(name, false);
	}

	public NamedThreadFactory(String name, boolean daemon) {
		this.name = name;
		this.daemon = daemon;
	}

	@Override
	public Thread newThread(Runnable r) {
		// incrementAndGet starts at 1 and stays distinct under concurrent calls, so the third
		// thread is name-3.
		Thread t = new Thread(r, name + "-" + count.incrementAndGet());
		t.setDaemon(daemon);
		return t;
	}
}
