/*
 * Declares what every kind of desktop window offers, whatever its frame: its mode and flags, its
 * contexts, its geometry, its life cycle from initialize and activate through show, close,
 * shutdown and hibernate, its minimized or maximized state and its window group. DesktopWindow
 * builds its default methods on these members, so a change to what one returns changes those
 * defaults as well.
 */
package feature.desktop;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import jclient.AppContext;
import jclient.ClientContext;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.plaf.BladeRootPaneUI;

import trader.common.WindowDescriptor;
import trader.tab.TabPage;

import obtator.desktop.DesktopInfo;
import obtator.jclient.ManagedWindow;

import feature.event.EventSource;
import feature.group.GroupListener;
import feature.mainwin.MenubarType;

/**
 * What every desktop window does, whatever kind it is: its state, its frame, its group and its
 * sleep and wake.
 */
public interface IDesktopWindow extends ManagedWindow {

	/** Whether the user may move and resize the window. */
	enum DesktopWindowMode {
		NORMAL, LOCKED
	}

	void setWindowMode(DesktopWindowMode mode);

	/**
	 * The AWT window behind this desktop window; DesktopWindow's defaults read its visibility and
	 * set its bounds through it.
	 */
	Window asWindow();

	AppContext getAppContext();

	ClientContext getClientContext();

	DesktopHost getDesktopHost();

	WindowConfiguration getConfiguration();

	String getConfigurationId();

	String getDisplayName();

	String getGroupKey();

	/** A value of the selected tab's content, by key. */
	Object getValue(String key);

	boolean isMainWindow();

	boolean isSidecar();

	boolean isDetachable();

	boolean isFloating();

	boolean isLocked();

	boolean isGrouped();

	boolean isLinked();

	boolean isShared();

	boolean isStandalone();

	boolean isTransient();

	boolean isTearOff();

	boolean isRestorable();

	boolean isMinimizable();

	boolean isMaximizable();

	boolean onTop();

	boolean canAutoHide();

	/**
	 * DesktopWindow.getFrameState reports this value as the collapsed flag of the window's frame
	 * state.
	 */
	boolean canAutoCollapse();

	boolean hasMenuBar();

	boolean hasToolBar();

	boolean hasCustomBorder();

	MenubarType getMenubarType();

	String getHelpTopic();

	String getIconName();

	int getIconIndex();

	WindowDescriptor getDescriptor();

	DesktopInfo getDesktopInfo();

	TabPage getParentTabPage();

	EventSource getEventSource();

	/**
	 * DesktopWindow.isTabbed and translateEvent test this for null to tell a window without tabs.
	 */
	TabbedWindow getTabbedWindow();

	boolean isDockHost();

	DockHostWindow getDockHost();

	/**
	 * DesktopWindow.getFrameBorder returns this border as the window's resize border.
	 */
	DesktopWindowBorder getBorderStyle();

	BladeRootPaneUI getRootPaneUI();

	Dimension getDefaultWindowSize();

	Point getLocationOffset();

	/**
	 * DesktopWindow.getLastBounds returns these bounds unchanged.
	 */
	Rectangle getSavedBounds();

	void updateSavedBounds(Rectangle bounds);

	void clampBounds(boolean activating);

	/** The size the window takes when laid out from the given bounds. */
	Dimension computeSize(boolean direction, Rectangle startBounds);

	void updateLayout();

	void initialize();

	void refreshTitle();

	void activate();

	boolean isActivated();

	boolean wasActivated();

	void onFocusChanged(boolean gained);

	void showWindow(boolean open);

	void closeWindow(boolean dispose, boolean fromExternal);

	void shutdown(boolean force);

	boolean isHibernating();

	void prepareToHibernate(boolean keepSettings);

	int getWindowState();

	void setWindowState(int state);

	int getExtendedState();

	void setExtendedState(int state);

	void setMinimized(boolean minimized);

	void setMaximized(boolean maximized);

	boolean groupMinimizeEnabled();

	boolean isGroupMinimized();

	void onMinimize();

	void onRestore();

	WindowGroup getWindowGroup();

	void setWindowGroup(WindowGroup group);

	void addGroupListener(GroupListener listener);

	void removeGroupListener(GroupListener listener);

	void registerListener();

	void unregisterListener();
}
