package jclient.action.ui2menu;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.ib.jolt.JoltVersion;
import com.ib.nia.NiaVersion;

import feature.desktop.DesktopWindows;

import jalvatra.JalvaTraVersion;

import jclient.AppContext;
import jclient.TradingPage;
import jclient.action.JtsPageActions;
import jclient.login.LoginController;
import jclient.login.ShutdownManager;

import jutils.ChartUtils;

import trader.action.MenuAction;
import trader.quotematrix.QuoteMatrixPage;
import trader.tab.TabPage;

/**
 * The items that the menus of more than one kind of main window share.
 */
final class MainWindowItems {

	private MainWindowItems() {
	}

	/** Opens the windows of the workspace again, as it holds them. */
	static final Action RESTORE_LAYOUT = new MenuAction("Restore Layout") {
		@Override
		public void onAction(ActionEvent e) {
			DesktopWindows.resetWindowState();
		}
	};

	/** Reads the settings file of the login again and applies it. */
	static final Action RELOAD_SETTINGS = new MenuAction("Reload Settings") {
		@Override
		public void onAction(ActionEvent e) {
			LoginController.reloadSettings();
		}
	};

	/** Runs the shutdown steps, on a thread of their own as they may need the event thread, and ends the process. */
	static final Action EXIT = new MenuAction("Exit") {
		@Override
		public void onAction(ActionEvent e) {
			new Thread("Shutdown") {
				@Override
				public void run() {
					try {
						new ShutdownManager(AppContext.getInstance()).shutdown();
					} catch (InterruptedException ex) {
						ChartUtils.log(ex);
					}
					System.exit(0);
				}
			}.start();
		}
	};

	/** Shows the version lines of the linked libraries. */
	static final Action VERSIONS = new MenuAction("Versions") {
		@Override
		public void onAction(ActionEvent e) {
			JOptionPane.showMessageDialog(AppContext.getMainFrame(),
					"Jolt version = " + JoltVersion.getVersion() + "; build time = " + JoltVersion.getBuildTime() + "\n"
					+ "Nia version = " + NiaVersion.getVersion() + "; build time = " + NiaVersion.getBuildTime() + "\n"
					+ "JalvaTra version = " + JalvaTraVersion.getVersion() + "; build time = " + JalvaTraVersion.getBuildTime(),
					"Versions", JOptionPane.INFORMATION_MESSAGE);
		}
	};

	/**
	 * The page actions of the page the user works in now: the quote matrix of the window that had
	 * the focus last (or whose sidecar had it), else the tab window that shows the page its page
	 * tab activated last; actions of no tab, that do nothing, while no open window shows it.
	 */
	static JtsPageActions currentPage() {
		Component focused = AppContext.getInstance().getSelectionTracker().getFocusedComponent();
		Component tabPage = focused instanceof TabPage ? focused : SwingUtilities.getAncestorOfClass(TabPage.class, focused);
		QuoteMatrixPage matrix = tabPage == null || !tabPage.isDisplayable() ? null : ((TabPage) tabPage).getTab(QuoteMatrixPage.class);
		if (matrix != null) {
			JtsPageActions actions = new JtsPageActions();
			actions.setQuoteTable(matrix.getTableHolder().getTarget());
			return actions;
		}
		TradingPage page = AppContext.getInstance().getTabManager().getActivePage();
		for (Window window : Window.getWindows()) {
			if (page != null && window instanceof TabPage && window.isDisplayable()) {
				JtsPageActions actions = ((TabPage) window).getPageActions();
				if (actions.getTab() != null && actions.getTab().getPage() == page) {
					return actions;
				}
			}
		}
		return new JtsPageActions();
	}

	/** An item of the Edit menus: its page action of the page that is current when it is clicked. */
	private abstract static class PageItem extends MenuAction {
		PageItem(String name) {
			super(name);
		}

		abstract Action of(JtsPageActions actions);

		@Override
		public void onAction(ActionEvent e) {
			of(currentPage()).actionPerformed(e);
		}
	}

	static final Action ADD_ROW = new PageItem("Add Row") { Action of(JtsPageActions a) { return a.getAddRowAction(); } };
	static final Action INSERT_ROW = new PageItem("Insert Row") { Action of(JtsPageActions a) { return a.getInsertRowAction(); } };
	static final Action DELETE_ROW = new PageItem("Delete Row") { Action of(JtsPageActions a) { return a.getDeleteRowAction(); } };
	static final Action EXTENDED = new PageItem("Extended View") { Action of(JtsPageActions a) { return a.getExtendedAction(); } };
	static final Action CLEAR = new PageItem("Clear Page") { Action of(JtsPageActions a) { return a.getClearAction(); } };
	static final Action CREATE_ORDER = new PageItem("Create Order") { Action of(JtsPageActions a) { return a.getOrderActions().getCreateOrderAction(); } };
	static final Action EDIT = new PageItem("Edit") { Action of(JtsPageActions a) { return a.getEditAction(); } };
	static final Action CUT = new PageItem("Cut") { Action of(JtsPageActions a) { return a.getCutAction(); } };
	static final Action COPY = new PageItem("Copy") { Action of(JtsPageActions a) { return a.getCopyAction(); } };
	static final Action PASTE = new PageItem("Paste") { Action of(JtsPageActions a) { return a.getPasteAction(); } };
	static final Action PROPERTIES = new PageItem("Page Properties") { Action of(JtsPageActions a) { return a.getPropertiesAction(); } };
}
