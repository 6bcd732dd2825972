package talrenex;

/**
 * Shows the activity of the execution selected in an executions panel when its blotter tab is
 * activated.
 */
class ActivityLoader {

	final ExecPanel parent;

	ActivityLoader(ExecPanel parent) {
		this.parent = parent;
	}
}
