package feature.group;

import java.awt.event.WindowStateListener;

/**
 * A frame of a window group, as the group manager handles it: the frames of a group are
 * minimized and restored together, and a frame tells its observers when it changes group.
 */
public interface MinimizableGroupWindow extends GroupEvent, ObservableWindow {

	/** Whether minimizing the frame minimizes its group: only when the group holds other frames. */
	void setGroupMinimizeEnabled(boolean enabled);

	boolean groupMinimizeEnabled();

	void setMinimized(boolean minimized);

	boolean isMinimized();

	void addObserver(GroupListener listener);

	void removeObserver(GroupListener listener);

	/** The frame's state: normal, iconified or maximized, as a Frame gives it. */
	int getExtendedState();

	void addWindowStateListener(WindowStateListener listener);

	void removeWindowStateListener(WindowStateListener listener);
}
