package trader.tab;

import java.util.ArrayList;

/** The tabs of a tab page, in their order. */
public class TabList extends ArrayList<Tab> {

	/** The number of tabs. */
	public int count() {
		return size();
	}
}
