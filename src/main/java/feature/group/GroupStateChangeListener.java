package feature.group;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

/**
 * Stores the group chosen on a window's group button in the window's configuration and reports the change.
 */
class GroupStateChangeListener implements ChangeListener {
    final GroupableWindow window;

    GroupStateChangeListener(GroupableWindow win) {
        window = win;
    }

    /**
     * Handle an event about a new selected group.
     *
     * @param event the change event
     */
    @Override
    public void stateChanged(ChangeEvent event) {
        WindowConfiguration config = window.getConfiguration();
        // Must be read before setGroup replaces it, otherwise the old and new group passed to
        // notifyGroupChanged would be equal.
        WindowGroup oldgroup = config.getGroup();

        GroupableWindow frame = window;
        config.setGroup(GroupableWindow.groupButtonOf(frame).getWindowGroup());

        window.notifyGroupChanged(oldgroup, GroupableWindow.groupButtonOf(frame).getWindowGroup());
        WindowGroupManager wunderkind = WindowGroupManager.getInstance();
        // Global listeners hear of the change only after the configuration and the window's own
        // notification are updated.
        wunderkind.onWindowGroupChanged();
    }
}
