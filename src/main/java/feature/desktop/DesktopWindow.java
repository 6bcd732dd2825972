package feature.desktop;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import belvalio.WindowConfiguration;

import feature.mainwin.ToolbarType;
import feature.tabs.Tab;
import feature.tabs.TabContainer;

/**
 * A window that holds a desktop: tabs of desktops, each with its frames.
 */
public interface DesktopWindow extends IDesktopWindow {

	DesktopType getDesktopType();

	ToolbarType getToolbarType();

	WindowConfiguration getWindowConfiguration();

	TabContainer getTabContainer();

	/** Makes a tab showing the desktop. */
	Tab createDesktopTab(String name, DesktopConfiguration config);

	/** Whether this is the primary desktop of the application. */
	boolean isPrimary();

	void applyBounds(Rectangle bounds);

	/** The bounds the window had last: those it saved. */
	default Rectangle getLastBounds() {
		return getSavedBounds();
	}

	/** The smallest size of the window around the content bounds, as its layout computes it. */
	default Dimension computeMinimumSize(boolean hadBounds, Rectangle currentBounds) {
		return computeSize(hadBounds, currentBounds);
	}

	/** The top-level frame that shows the window: the window itself. */
	default DesktopFrame getDesktopFrame() {
		final Window w = asWindow();
		return new DesktopFrame() {
			@Override
			public Window getWindow() {
				return w;
			}

			@Override
			public JRootPane getRootPane() {
				return w instanceof RootPaneContainer ? ((RootPaneContainer) w).getRootPane() : null;
			}
		};
	}

	/** Moves and sizes the frame that shows the window. */
	default void setFrameBounds(Rectangle bounds) {
		asWindow().setBounds(bounds);
	}

	/** Whether the window shows its desktops in tabs. */
	default boolean isTabbed() {
		return getTabbedWindow() != null;
	}

	/** The event as the window's tabs pass it on; null for a window without tabs. */
	default WindowEvent translateEvent(WindowEvent event) {
		TabbedWindow tabs = getTabbedWindow();
		return tabs == null ? null : tabs.convertWindowEvent(event);
	}
}
