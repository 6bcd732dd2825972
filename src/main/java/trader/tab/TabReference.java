package trader.tab;

/** A tab content together with the page that shows it. */
public class TabReference {
	private final TabPage page;
	private final TabContent tab;

	public TabReference(TabPage page, TabContent tab) {
		this.page = page;
		this.tab = tab;
	}

	public TabPage getPage() {
		return page;
	}

	public TabContent getTab() {
		return tab;
	}
}
