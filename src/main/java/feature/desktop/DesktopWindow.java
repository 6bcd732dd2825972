package feature.desktop;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import belvalio.WindowConfiguration;

import feature.mainwin.ToolbarType;
import feature.tabs.FrameTabs;
import feature.tabs.Tab;
import feature.tabs.TabContainer;
import feature.tabs.TabGroup;

import veldaren.plaf.blade.TabColorListener;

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
		return DesktopFrame.of(asWindow());
	}

	/** The frame that hosts the window. */
	default DesktopFrame getHost() {
		return getDesktopFrame();
	}

	/** Moves and sizes the frame that shows the window. */
	default void setFrameBounds(Rectangle bounds) {
		asWindow().setBounds(bounds);
	}

	/** The tabs of the window's desktop; null when its tab container holds none of its type. */
	default FrameTabs getCurrentTabs() {
		TabContainer container = getTabContainer();
		return container == null ? null : container.findTabs(getDesktopType());
	}

	/** The tab group the window opens new tabs in: that of its desktop, else a closed group of its own. */
	default TabGroup getTabGroup() {
		FrameTabs tabs = getCurrentTabs();
		return tabs != null ? tabs : new TabGroup(this);
	}

	/** The name of the desktop the window shows, as its configuration keeps it. */
	default String getDesktopName() {
		WindowConfiguration config = getWindowConfiguration();
		return config == null ? null : config.getDesktopName();
	}

	/** Hidden while the window is not shown; collapsed while it auto-collapses, that is while it is folded. */
	default FrameState getFrameState() {
		return new FrameState(!asWindow().isVisible(), canAutoCollapse());
	}

	/** The resize border around the window's frame. */
	default FrameBorder getFrameBorder() {
		return getBorderStyle();
	}

	/** Moves the content of the window's desktop by the given offsets. */
	default void shiftDesktop(int dx, int dy) {
		getTabContainer().shiftContent(dx, dy);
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

	/** The listeners told when the window selects another tab; a window without tabs tells none. */
	default List<TabColorListener> getTabColorListeners() {
		TabContainer container = getTabContainer();
		return container == null ? new ArrayList<TabColorListener>() : container.getTabColorListeners();
	}
}
