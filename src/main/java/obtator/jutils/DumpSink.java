package obtator.jutils;

/**
 * Receives the lines of a diagnostic dump.
 */
public interface DumpSink {

	/** The sink of the application log: it takes every section and logs each line. */
	DumpSink logSink = new DumpSink() {
		@Override
		public boolean accepts() {
			return true;
		}

		@Override
		public void write(String line) {
			jutils.ChartUtils.log(line);
		}
	};

	/** Whether the section now being dumped is wanted. */
	boolean accepts();

	void write(String line);
}
