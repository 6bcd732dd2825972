package talrenex;

/**
 * Shows the activity of the execution selected in an executions panel when its blotter tab is
 * activated.
 */
class ExecPanelHolder {

	final ExecPanel parent;

	ExecPanelHolder(ExecPanel parent) {
		this.parent = parent;
	}
}
