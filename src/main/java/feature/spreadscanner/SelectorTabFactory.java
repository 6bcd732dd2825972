package feature.spreadscanner;

import belvalio.WindowConfiguration;

import jclient.AppContext;

import trader.common.SlotKey;
import trader.common.TabCounter;
import trader.common.factory.TabFactory;
import trader.common.factory.WindowRestorer;
import trader.common.tag.ChainTag;
import trader.tab.ContentPosition;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The tab factory of a lab's selector: it shows a selector table in a page under the tab type's
 * title, and opens the saved selector pages again at start-up.
 */
public abstract class SelectorTabFactory extends TabFactory implements WindowRestorer {

	private static final int PAGE_SIZE = 20;

	protected SelectorTabFactory() {
		super(AppContext.getInstance(), new TabCounter(PAGE_SIZE));
	}

	/** The tab type that titles the selector's pages. */
	protected abstract ChainTag getTabType();

	/** The key the selector's settings are kept under. */
	protected abstract String getConfigKey();

	/** Shows the selector table as the page's content, titled with the tab type. */
	public void showTable(TabPage page, TabContent table) {
		page.setContent(table, ContentPosition.DEFAULT);
		page.setTabTitle(getTabType().getText());
		page.refresh();
	}

	@Override
	public void initTabs(boolean background) {
		restoreTabs(this, getTabName());
	}

	/** Opens a saved selector page again, with its saved bounds, if it is to be restored. */
	@Override
	public void restore(WindowConfiguration configuration, SlotKey slot) {
		if (configuration.shouldRestore()) {
			TabPage page = new TabPage(getContext(), getTabType().getText(), getTabName());
			page.setBounds(configuration.getBounds());
			page.setVisible(true);
		}
	}
}
