package obtator.jclient;

import java.awt.Frame;

import javax.swing.JFrame;

import feature.desktop.DesktopLayout;

/**
 * Base of the plain application frames; its static switch stays off in every normal run, so the
 * code paths guarded by !bypass are the ones taken.
 */
public class ApplicationFrame extends JFrame {
	public static boolean bypass;

	public ApplicationFrame(String title) {
		super(title);
	}

	/** The state of the frame as the desktop saves it: the frame's extended state. */
	public int getFrameState() {
		return getExtendedState();
	}

	/** The name under which the frame's settings are kept. */
	public String getDialogName() {
		return getTitle();
	}

	/** Whether the frame may leave the desktop as a window of its own. */
	public boolean isDetachable() {
		return true;
	}

	public String getIconName() {
		return null;
	}

	/** The window group the frame belongs to; null when none. */
	public String getGroupName() {
		return null;
	}

	public boolean isIconified() {
		return (getExtendedState() & Frame.ICONIFIED) != 0;
	}

	/** Whether the frame is saved with the workspace. */
	public boolean isSavable() {
		return true;
	}

	/** How the desktop places the frame. */
	public DesktopLayout getLayoutInfo() {
		return DesktopLayout.DEFAULT_LAYOUT;
	}

	/** Whether the frame stays above the others. */
	public boolean onTop() {
		return isAlwaysOnTop();
	}

	/** The id of the frame among the desktop's frames. */
	public String getId() {
		return getName();
	}
}
