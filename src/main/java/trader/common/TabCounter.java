package trader.common;

import java.awt.Window;

/** Counts the tabs that a tab factory opens, a page of the given size at a time. */
public class TabCounter {
	private final int pageSize;
	private int count;

	public TabCounter(int pageSize) {
		this.pageSize = pageSize;
	}

	/** Counts a new tab; returns its number, from 1. */
	public int next() {
		return ++count;
	}

	/** Counts a new tab and lets the builder open its page. */
	public Window create(TabBuilder builder) {
		return builder.build(next());
	}

}
