package feature.group;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Minimizes or restores the whole group of a window that the user minimized or restored. The
 * state changes the manager makes itself are passed by.
 */
class WindowStateAdapter implements WindowStateListener {

	final GroupMinimizeManager manager;

	WindowStateAdapter(GroupMinimizeManager manager) {
		this.manager = manager;
	}

	@Override
	public void windowStateChanged(WindowEvent e) {
		if (GroupMinimizeManager.isUpdating(manager) || !(e.getWindow() instanceof MinimizableGroupWindow)) {
			return;
		}
		MinimizableGroupWindow window = (MinimizableGroupWindow) e.getWindow();
		boolean iconified = (e.getNewState() & Frame.ICONIFIED) != 0;
		window.setMinimized(iconified);
		if (!window.groupMinimizeEnabled()) {
			return;
		}
		if (iconified) {
			manager.minimizeGroup(window.getGroup());
		} else {
			GroupMinimizeManager.restoreGroupOf(manager, window.getGroup());
		}
	}
}
