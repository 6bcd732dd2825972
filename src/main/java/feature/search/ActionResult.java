package feature.search;

/** Told how an action of a search result ended: done, or failed for a reason. */
public class ActionResult {

	private int code = -1;
	private String failure;

	/** The action was done (0: as asked). */
	public void done(int code) {
		this.code = code;
		this.failure = null;
	}

	public void fail(String reason) {
		this.failure = reason;
	}

	public boolean isDone() {
		return code >= 0 && failure == null;
	}

	/** Why the action failed, or null. */
	public String getFailure() {
		return failure;
	}
}
