package veldaren.wintab;

import belvalio.AbstractContent;

/**
 * Restores a tab from its stored content: the content takes back the state of the tab's view.
 */
public class DefaultContentBinder implements ContentBinder {
	private final TabModel tab;

	public DefaultContentBinder(TabModel tab) {
		this.tab = tab;
	}

	@Override
	public void bind(AbstractContent content) {
		if (tab.getView() != null) {
			content.restoreState(tab.getView());
		}
	}
}
