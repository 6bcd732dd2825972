package trader.tab;

import java.awt.Dimension;

import jclient.AppContext;

import pelbetec.selection.SelectionEvent;

import trader.common.factory.ClientWindowFactory;

/** The tab manager of the client: it opens views in new tab pages. */
public class TabConstants extends ClientWindowFactory {
	/** The window type of the main frame in the workspace settings. */
	public static final String MAIN_FRAME = "MainFrame";
	/** The window types whose windows share their groups. */
	public static final String[] SHARED_TYPE_NAMES = { MAIN_FRAME, "Main Window", "Anchor Window" };

	public TabConstants(AppContext app) {
		super(app, null);
	}

	/**
	 * Opens the tab content in a new tab page of the given size, in the current or the default
	 * workspace, for the selection that asked for it.
	 */
	public TabPage openTab(TabContent content, Dimension size, TargetWorkspace state, SelectionEvent event) {
		String title = content.getClass().getSimpleName();
		TabPage page = new TabPage(getAppContext(), title, title);
		page.addTab(content);
		if (size != null) page.setSize(size);
		page.setLocationRelativeTo(state == TargetWorkspace.CURRENT ? AppContext.getMainFrame() : null);
		page.setVisible(true);
		return page;
	}
}
