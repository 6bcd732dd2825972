package feature.group;

/**
 * An observer that takes a group's selection before the others: it decides, through the callback,
 * whether the selection goes on to the rest of the group.
 */
public interface ExclusiveObserver extends WindowObserver {

	void select(GroupWindowSelection selection, SelectionConfirmCallback callback);
}
