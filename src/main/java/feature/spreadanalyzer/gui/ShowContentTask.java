package feature.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent;

/**
 * Shows a content in an analyzer's view, on the event thread.
 */
class ShowContentTask<TContent extends SpreadAnalyzerContent> implements Runnable {

	private final SpreadAnalyzerBase<? extends SpreadAnalyzerView<TContent>, TContent> owner;
	private final TContent content;

	ShowContentTask(SpreadAnalyzerBase<? extends SpreadAnalyzerView<TContent>, TContent> owner, TContent content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public void run() {
		owner.gui.setContent(content);
	}
}
