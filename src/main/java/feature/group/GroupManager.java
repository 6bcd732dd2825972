package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;

/**
 * Hands the selections made in a window on to the listeners of its group. It listens to the
 * selection providers of windows: each group selection they report is published to its group.
 */
public final class GroupManager implements SelectionListener {

	private static final GroupManager INSTANCE = new GroupManager();

	private final List<GroupListener> m_listeners = new CopyOnWriteArrayList<GroupListener>();

	private GroupManager() {
	}

	public static GroupManager getInstance() {
		return INSTANCE;
	}

	public void addListener(GroupListener l) {
		if (!m_listeners.contains(l)) {
			m_listeners.add(l);
		}
	}

	public void removeListener(GroupListener l) {
		m_listeners.remove(l);
	}

	/** Makes the window a member of the groups: it hears the selections of its group. */
	public void register(GroupListener member) {
		addListener(member);
	}

	public void unregister(GroupListener member) {
		removeListener(member);
	}

	/**
	 * Hands the event to every listener of the event's group, and to the listeners of no group.
	 * Events of an unassigned group reach no one.
	 */
	public void publish(GroupEvent event) {
		WindowGroup group = event.getGroup();
		if (group == null || !group.isAssigned()) {
			return;
		}
		for (GroupListener l : m_listeners) {
			WindowGroup own = l.getWindowGroup();
			if (own == null || own.equals(group)) {
				l.onGroupChanged(event);
			}
		}
	}

	/** Publishes each group selection of the event, as a selection of the group it was made in. */
	@Override
	public void selectionChanged(SelectionChangeEvent event) {
		for (Selection s : event.getSelections()) {
			publish(new GroupSelectionEvent(s.getSelectionEvent().getGroup(), s.getArticle(), null, null, s.getOrder(), null));
		}
	}
}
