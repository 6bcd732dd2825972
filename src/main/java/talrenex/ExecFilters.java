package talrenex;

/**
 * Tests on executions.
 */
public final class ExecFilters {

	private ExecFilters() {
	}

	/** Whether the execution was read from the source, for example the report storage. */
	public static boolean isFromSource(ExecDetail execution, Object source) {
		return execution != null && source != null && execution.getSource() == source;
	}
}
