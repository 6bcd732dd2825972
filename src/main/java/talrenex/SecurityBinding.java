package talrenex;

/**
 * Ties a requested security definition to the execution that waits for its contract fields.
 */
final class SecurityBinding {
	final ExecDetail execution;

	SecurityBinding(ExecDetail execution) {
		this.execution = execution;
	}
}
