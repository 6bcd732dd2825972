package veldaren.plaf;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import veldaren.plaf.blade.BladeTabs;
import veldaren.plaf.blade.TabsModel;

import trader.tab.TabContent;
import trader.tab.TabEntry;
import trader.tab.TabListener;
import trader.tab.TabPage;

/**
 * The tab bar of a tab page: a button for each tab of the page that the bar shows, the page's
 * selected tab selected. Choosing a button selects its tab in the page; the menu of a button is
 * the menu of its tab.
 */
public class TabPageBladeTabs extends BladeTabs implements TabListener {

	public TabPageBladeTabs(TabPage tabPage) {
		super(new TabsModel(tabPage));
		tabPage.addTabListener(this);
		refreshTitles();
	}

	/** The page, which is the window of the bar's model (the bar asks for it while it is built). */
	public TabPage getTabPage() {
		return (TabPage) getModel().getWindow();
	}

	@Override
	public TabContent getContent() {
		return getTabPage().getTabContent();
	}

	/** Whether the bar shows a button for the tab; every tab by default. */
	public boolean isTabVisible(TabEntry content) {
		return true;
	}

	/** Lists the titles of the tabs the bar shows, and selects the page's selected one. */
	private void refreshTitles() {
		TabsModel model = getModel();
		TabPage page = getTabPage();
		model.clearTitles();
		int count = page.getTabs().size();
		int selected = -1;
		for (int i = 0; i < count; i++) {
			TabContent tab = page.getTab(i);
			if (tab == null || !isTabVisible(tab)) {
				continue;
			}
			if (tab == page.getSelectedTab()) {
				selected = model.getTabCount();
			}
			model.addTitle(count == 1 ? page.getTitle() : page.getTitle() + " " + (i + 1));
		}
		if (selected >= 0 && selected != model.getSelectedIndex()) {
			model.setSelectedIndex(selected);
		}
		model.notifyModelChanged();
	}

	@Override
	public void tabAdded(TabPage page, TabContent tab) {
		refreshTitles();
	}

	@Override
	public void tabRemoved(TabPage page, TabContent tab) {
		refreshTitles();
	}

	@Override
	public void tabUpdated(TabPage page, TabContent tab) {
		refreshTitles();
	}

	@Override
	public void tabSelected(TabPage page, TabContent tab) {
		refreshTitles();
	}

	/** A popup trigger on a button shows the menu of its tab. */
	@Override
	public void onTabMouse(MouseEvent e, int tabIndex) {
		if (e.isPopupTrigger()) {
			JPopupMenu menu = getPopupMenu(tabIndex);
			if (menu != null) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/** A double click on the bar folds the page, or unfolds it. */
	@Override
	protected void onMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
			getTabPage().setCollapsed(!getTabPage().isCollapsed());
		}
	}

	@Override
	protected void onComponentEvent(JComponent c) {
		getTabPage().refreshLayout();
	}

	/** Nothing of the bar's own is left open once the hover windows are closed. */
	@Override
	protected void onDispose() {
	}

	@Override
	public void destroy() {
		super.destroy();
		getTabPage().removeTabListener(this);
	}
}
