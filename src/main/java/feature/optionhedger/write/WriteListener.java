package feature.optionhedger.write;

/**
 * Told when the hedger's accounts are written.
 */
public interface WriteListener {
	void writeCompleted();
}
