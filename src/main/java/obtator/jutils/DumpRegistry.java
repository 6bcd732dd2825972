package obtator.jutils;

/**
 * Counts the diagnostic dumps of the session: each dump registers itself and gets its number and
 * the time of the one before it written to it.
 */
public final class DumpRegistry {

	private static final DumpRegistry INSTANCE = new DumpRegistry();

	private int count;
	private long lastTime;

	private DumpRegistry() {
	}

	public static DumpRegistry instance() {
		return INSTANCE;
	}

	public void register(DumpSink sink) {
		int number;
		long previous;
		synchronized (this) {
			number = ++count;
			previous = lastTime;
			lastTime = System.currentTimeMillis();
		}
		sink.write("Dump #" + number + (previous == 0 ? "" : ", previous at " + new java.util.Date(previous)));
	}
}
