package feature.search;

import java.awt.Window;

/** Where a search runs: the window whose search field the user typed into. */
public class SearchContext {

	private final Window window;

	public SearchContext(Window window) {
		this.window = window;
	}

	public Window getWindow() {
		return window;
	}
}
