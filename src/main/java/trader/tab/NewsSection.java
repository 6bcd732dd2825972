package trader.tab;

/**
 * The news section of a tab page: the news browser whose stories the page's details view shows.
 */
public class NewsSection {

	private Object browser;

	public Object getBrowser() {
		return browser;
	}

	public void setBrowser(Object browser) {
		this.browser = browser;
	}
}
