package feature.group;

/**
 * A group listener told of the activity selected in its group.
 */
public interface GroupChangeListener extends GroupListener {

	void onGroupChanged(GroupSelectionEvent entry);
}
