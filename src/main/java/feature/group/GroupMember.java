package feature.group;

/**
 * A member of a window group that the group manager registers. Before it takes a selection of its
 * group it may be asked whether it can: it answers through the callback.
 */
public interface GroupMember extends GroupListener {

	void confirmGroupChange(GroupEvent change, ConfirmCallback callback);
}
