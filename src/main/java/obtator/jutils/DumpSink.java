package obtator.jutils;

/**
 * Receives the lines of a diagnostic dump.
 */
public interface DumpSink {

	/** Whether the section now being dumped is wanted. */
	boolean accepts();

	void write(String line);
}
