package belvalio;

import jclient.AppContext;
import jclient.MainFrame;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The saved content of a window of the main workspace: loading it opens its view in the page,
 * and it is read back from its tab before it is saved.
 */
public abstract class MainContent extends AbstractContent implements Cloneable {

	@Override
	public void load(TabPage page) {
		super.load(page);
		openIn(page);
	}

	/** The main window, whose page manager builds the pages of the contents. */
	protected static MainFrame getMainPanel() {
		return AppContext.getMainFrame();
	}

	/** Builds the content's view in the page. */
	public abstract void openIn(TabPage page);

	/** Called once the content is read back from the saved settings; a content with nothing to mend does nothing. */
	public void onLoaded() {
	}

	/** Reads the content back from its tab before it is saved. */
	public void saveFrom(TabContent tab) {
		updateFrom(tab);
	}

	public boolean isDetachable() {
		return true;
	}

	/** A copy of the content, as saved. */
	public MainContent copy() {
		try {
			return (MainContent) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
