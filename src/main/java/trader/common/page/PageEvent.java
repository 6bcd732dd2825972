package trader.common.page;

/**
 * The change of the page a paged table shows: the page now shown.
 */
public class PageEvent {
	private final int page;

	public PageEvent(int page) {
		this.page = page;
	}

	public int getPage() {
		return page;
	}
}
