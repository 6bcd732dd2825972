/*
 * Writes a thread dump to a sink: first a line with the number of threads, then for each thread
 * its quoted name, a daemon mark and its state, each followed by one indented line per stack
 * frame.
 */
package obtator.jutils.thread;

import java.util.Map;

import obtator.jutils.DumpSink;

/**
 * Takes thread dumps: every live thread with its state and stack.
 */
public final class ThreadMonitor {

	private static final ThreadMonitor INSTANCE = new ThreadMonitor();

	private ThreadMonitor() {
	}

	public static ThreadMonitor instance() {
		return INSTANCE;
	}

	public void dump(DumpSink sink) {
		// When the sink does not accept output, the method returns before any stack snapshot is
		// taken.
		if (!sink.accepts()) {
			return;
		}
		Map<Thread, StackTraceElement[]> stacks = Thread.getAllStackTraces();
		sink.write("Threads: " + stacks.size());
		for (Map.Entry<Thread, StackTraceElement[]> e : stacks.entrySet()) {
			Thread t = e.getKey();
			sink.write("\"" + t.getName() + "\"" + (t.isDaemon() ? " daemon" : "") + " " + t.getState());
			for (StackTraceElement frame : e.getValue()) {
				sink.write("    at " + frame);
			}
		}
	}
}
