package feature.probabilitylab;

import belvalio.AbstractContent;

import pelbetec.selection.SelectionProvider;

/**
 * The tab of a probability lab view in its page: titled after the view, and shown again once the
 * page holds it. The lab's tabs select nothing of their own.
 */
class LabHost extends ProbabilityLabHost {

	private final String title;

	LabHost(AbstractContent content, String title) {
		super(content);
		this.title = title;
	}

	@Override
	public String tabTitle() {
		String modelTitle = presenterOf(this) == null ? null : new ModelTitleSource(this).getTitle();
		return modelTitle != null ? modelTitle : title;
	}

	@Override
	public void onTabableReady() {
		if (tabPage() != null) {
			tabPage().refreshLayout();
		}
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.EMPTY;
	}
}
