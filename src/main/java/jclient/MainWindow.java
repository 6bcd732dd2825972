package jclient;

import javax.swing.JComponent;

import belvalio.BladeTabsType;

import trader.common.ChainKey;
import trader.tab.TabPage;

/**
 * A main window of the client: a tab page, opened by the main frame for the session's active
 * slot, that hosts the tabs of the main window desktop.
 */
public class MainWindow extends TabPage {
	private final Session session;
	private final ChainKey key;
	private JComponent focusComponent;

	public MainWindow(Session session, ChainKey key) {
		super(AppContext.getInstance(), "Main Window", "MainWindow");
		this.session = session;
		this.key = key;
		setTabsType(BladeTabsType.MAINWIN);
	}

	public Session getSession() {
		return session;
	}

	public ChainKey getKey() {
		return key;
	}

	/** Shows the window on the given tabs type and brings it to the front. */
	public void activate(BladeTabsType type) {
		setTabsType(type);
		setVisible(true);
		toFront();
		if (focusComponent != null) focusComponent.requestFocusInWindow();
	}

	/** Removes every tab of the window. */
	public void clearTabs() {
		while (getTabs().size() > 0) {
			removeTab(getTabs().get(0));
		}
	}

	/** The component that gets the focus when the window is activated; null for none. */
	public void setFocusComponent(JComponent component) {
		focusComponent = component;
	}

	/** Hides the window once its tabs are cleared. */
	public void finishHide() {
		setVisible(false);
	}
}
