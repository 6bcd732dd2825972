package talrenex;

/**
 * Told of each execution that comes: a new one, or a repeated report of one known.
 */
public interface ExecListener {

	void onExecution(ExecDetail execution, boolean isNew);
}
