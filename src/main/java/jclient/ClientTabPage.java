package jclient;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import veldaren.plaf.BladeHost;
import veldaren.plaf.blade.BladeTabs;
import veldaren.plaf.blade.TabsModel;

import trader.common.SlotKey;
import trader.tab.Tab;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * A tab window of the client that a window manager opened in one of its slots. Its tab bar shows
 * the window's title and quote above its tabs.
 */
public class ClientTabPage extends TabPage implements ManagedWindow {

	/** The tab bar of the page: it selects the tab clicked, and a double click folds the page. */
	private static final class PageTabs extends BladeTabs {
		private final TabPage page;

		PageTabs(TabPage page) {
			super(new TabsModel(page));
			this.page = page;
		}

		@Override
		public TabContent getContent() {
			return page.getTabContent();
		}

		@Override
		public void onTabMouse(MouseEvent e, int tabIndex) {
			if (tabIndex >= 0 && tabIndex < page.getTabs().size()) {
				Tab tab = page.getTabs().get(tabIndex);
				if (tab instanceof TabContent) {
					page.selectTab((TabContent) tab);
				}
			}
		}

		@Override
		protected void onMouseEvent(MouseEvent e) {
			if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
				page.setCollapsed(!page.isCollapsed());
			}
		}

		@Override
		protected void onComponentEvent(JComponent c) {
			page.refreshLayout();
		}

		@Override
		protected void onDispose() {
			getModel().destroy();
		}
	}

	private final SlotKey slot;

	public ClientTabPage(AppContext context, String title, String name, SlotKey slot) {
		super(context, title, name);
		this.slot = slot;
		slot.setWindow(this);
		setBladeHost(new BladeHost(new PageTabs(this)));
	}

	@Override
	public SlotKey getSlot() {
		return slot;
	}

	@Override
	public void dispose() {
		slot.setWindow(null);
		super.dispose();
	}
}
