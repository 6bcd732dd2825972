package feature.analystaction;

import jtoolbar.JtsToolbar;

/**
 * Opens the analyst actions tool from the toolbar.
 */
public final class AnalystActionTool {

	private AnalystActionTool() {
	}

	/** Whether the tool is hidden: the state of its toolbar item. */
	public static boolean isHidden() {
		return JtsToolbar.ANALYST_ACTION.isHidden();
	}
}
