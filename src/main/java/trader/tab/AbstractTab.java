package trader.tab;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import belvalio.AbstractContent;
import belvalio.BladeTabsType;

import feature.font.FontSettings;
import feature.font.FontType;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.TradingPage;

import jutils.ChartUtils;

import pelbetec.HotkeyMgr;

import trader.action.TabAction;
import trader.common.TabOwner;
import trader.configuration.data.TraderConfig;

/**
 * A tab of a trading window that shows a page: the page and its table, the content it is saved
 * with, and the window it is shown in. A tab says what it allows and how it looks.
 */
public abstract class AbstractTab {
	protected final AppContext appContext = AppContext.getInstance();
	protected TradingPage page;
	protected CustomTable table;
	private final AbstractContent content;
	private final TabOwner owner;
	private TabPage tabWindow;

	protected AbstractTab(AbstractContent content, TabOwner owner) {
		this.content = content;
		this.owner = owner;
	}

	public TradingPage getPage() {
		return page;
	}

	public CustomTable getTable() {
		return table;
	}

	public AppContext getContext() {
		return appContext;
	}

	public AbstractContent getContent() {
		return content;
	}

	public TabOwner getOwner() {
		return owner;
	}

	/** The window the tab is shown in; null before it is shown. */
	public TabPage getTabWindow() {
		return tabWindow;
	}

	/** Shows the tab in the window: its model becomes the window's content. */
	public void showIn(TabPage window) {
		tabWindow = window;
		window.getPageActions().setTab(this);
		window.setContent((Component) getTabModel());
		attachModel();
	}

	public abstract FontType getFontType();

	public abstract boolean isOrderEntryEnabled();

	public abstract boolean isTradingAllowed();

	public abstract TraderConfig getTraderConfig();

	public abstract FontSettings getFontSettings();

	public abstract boolean matchesTabType(BladeTabsType tabType);

	public abstract JToolBar getToolBar();

	public abstract void setToolBar(JToolBar toolBar);

	public abstract trader.common.hotkey.HotkeyHandler getHotkeySet();

	public abstract HotkeyMgr getHotkeyMgr();

	public abstract String getSubtitle();

	public abstract TabModel getTabModel();

	public abstract boolean isPersistable();

	public abstract boolean canBeRemoved();

	public abstract boolean isDetachable();

	public abstract boolean isSelectable();

	public abstract JPopupMenu getPopupMenu();

	public abstract TabAction createAction(TabPage tabWin, Runnable newPanelRunnable);

	/** Joins the tab to its model. */
	public abstract void attachModel();

	/** The table of the tab takes the font. */
	protected void applyFont(Font font) {
		if (table != null) {
			table.setFont(font);
		}
	}

	/** Writes the state of the tab to the log. */
	public void logState() {
		ChartUtils.log("Tab " + getClass().getSimpleName() + " window=" + (tabWindow == null ? null : tabWindow.getTitle()));
	}

	/** Closes the tab: its page hears of no more orders, and its window goes. */
	public void closeTab(TabPage tabPage) {
		if (page != null) {
			page.deactivate();
		}
		if (tabPage != null) {
			tabPage.dispose();
		}
	}
}
