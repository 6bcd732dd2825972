package feature.desktop;

import java.awt.Container;
import java.awt.Dimension;

import jclient.AppContext;
import jclient.WindowManager;

import feature.group.GroupFrame;

import trader.common.ColorScheme;

/**
 * A frame that shows a desktop of frames.
 */
public abstract class DesktopWindowFrame extends GroupFrame implements DesktopWindow {

	private static final long serialVersionUID = 1L;

	/** The size a desktop window opens with when it has none saved. */
	public static final Dimension DEFAULT_WINDOW_SIZE = new Dimension(1024, 768);

	protected DesktopWindowFrame(AppContext context, String title, String name, ColorScheme colorScheme) {
		super(context, title, name, colorScheme);
	}

	/** The window manager that lays the desktop's frame out. */
	static WindowManager getWindowManager(DesktopWindowFrame pane) {
		return AppContext.getInstance().getWindowManager();
	}

	/** The container that holds the frames of the current desktop. */
	public abstract Container frameContainer();
}
