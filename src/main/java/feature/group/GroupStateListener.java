package feature.group;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

/**
 * Stores the group chosen on a window's group button in the window's configuration and reports the change.
 */
class GroupStateListener implements ChangeListener {
    final GroupableWindow window;

    GroupStateListener(GroupableWindow win) {
        window = win;
    }

    /**
     * Handle an event about a new selected group.
     *
     * @param event the change event
     */
    @Override public void stateChanged(ChangeEvent event) {
        WindowConfiguration config = window.getConfiguration();
        // Read before setGroup overwrites it, so notifyGroupChanged can report both the old and
        // the new group.
        WindowGroup oldgroup = config.getGroup();
        config.setGroup(GroupableWindow.groupButtonOf(window).getWindowGroup());
        window.notifyGroupChanged(oldgroup, GroupableWindow.groupButtonOf(window).getWindowGroup());
        // Manager listeners are told last, after the configuration already holds the new group.
        WindowGroupManager.getInstance().onWindowGroupChanged();
    }
}
