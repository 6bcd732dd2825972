package feature.probabilitylab;

import jutils.ChartUtils;

import trader.common.tag.ChainTag;
import trader.tab.TabContent;

/**
 * Hands the lab the contract of a ResultNotifier once the lab's tab is ready: the lab's selection
 * handler applies it, and the log tells what kind of contract was selected.
 */
class TabReadyCallback implements trader.tab.TabReadyCallback {
	final ResultNotifier notifier;
	final ChainTag selectionType;

	TabReadyCallback(ResultNotifier notifier, ChainTag selectionType) {
		this.notifier = notifier;
		this.selectionType = selectionType;
	}

	@Override
	public void tabReady(TabContent tabContent) {
		ProbabilityLabChartPresenter presenter = ProbabilityLabHost.presenterOf(notifier.owner);
		if (presenter == null) {
			return;
		}
		ChartUtils.log(selectionType.getText() + ": " + notifier.selection.symbol());
		presenter.selectionHandler().select(notifier.selection);
	}

	@Override
	public void tabFailed(String reason) {
		ChartUtils.logWarning("Probability lab tab failed: " + reason);
	}
}
