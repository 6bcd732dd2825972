package trader.common.page;

/**
 * Told when a paged table shows another page.
 */
public interface PageListener {

	void pageChanged(PageEvent event);
}
