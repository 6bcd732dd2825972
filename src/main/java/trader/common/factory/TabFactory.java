package trader.common.factory;

import java.util.Iterator;

import jclient.AppContext;

import belvalio.WindowConfiguration;

import trader.common.TabCounter;
import trader.common.tag.ChainTag;
import trader.tab.Tab;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * A factory of the tabs of one kind: it restores them at start-up, and brings an open tab of
 * the kind forward. The factory made last is the one the client asks for.
 */
public abstract class TabFactory {
	private static TabFactory instance;

	private final AppContext context;
	private final TabCounter counter;

	protected TabFactory(AppContext context, TabCounter counter) {
		this.context = context;
		this.counter = counter;
		instance = this;
	}

	public static TabFactory getInstance() {
		return instance;
	}

	public AppContext getContext() {
		return context;
	}

	protected TabCounter tabs() {
		return counter;
	}

	/** Restores the factory's tabs, in the background or at once. */
	public abstract void initTabs(boolean background);

	/** Opens again, each in its slot, the saved windows of the workspace that are of the type. */
	protected void restoreTabs(WindowRestorer restorer, String typeName) {
		for (Iterator<WindowConfiguration> i = context.getWorkspace().windowsOfType(typeName); i.hasNext();) {
			WindowConfiguration config = i.next();
			restorer.restore(config, config.getSlot());
		}
	}

	/** The name under which the factory's tabs are saved. */
	public abstract String getTabName();

	/** Selects the page's tab that the tag names; false when the page has none. */
	public boolean createTab(ChainTag tag, TabPage page) {
		if (page == null) return false;
		for (Tab tab : page.getTabs()) {
			if (tab instanceof TabContent && tag.getKey().equals(((TabContent) tab).getTabKey())) {
				page.selectTab((TabContent) tab);
				page.toFront();
				return true;
			}
		}
		return false;
	}
}
