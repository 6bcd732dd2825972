package trader.workspace;

/** A workspace that could not be opened or changed. */
public class WorkspaceException extends Exception {

	public WorkspaceException(String message) {
		super(message);
	}
}
