package feature.group;

import pelbetec.selection.SelectionChangeEvent;

/**
 * Hands the group selections of a selection event to the windows of their groups.
 */
public final class GroupSelectionDispatcher {

	private static final GroupSelectionDispatcher INSTANCE = new GroupSelectionDispatcher();

	private GroupSelectionDispatcher() {
	}

	public static GroupSelectionDispatcher getInstance() {
		return INSTANCE;
	}

	/**
	 * The listeners of the groups hear the selections, and the window group manager keeps the
	 * contract last selected in each group for the group's windows.
	 */
	public void dispatch(SelectionChangeEvent event) {
		GroupManager.getInstance().selectionChanged(event);
		WindowGroupManager.getInstance().selectionChanged(event);
	}
}
