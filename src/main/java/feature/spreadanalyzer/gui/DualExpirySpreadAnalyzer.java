package feature.spreadanalyzer.gui;

import java.awt.Color;

import belvalio.WindowGroup;

import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import jclient.Article;

/**
 * Analyzer of one spread at two expiries. A spread selected in the scanner replaces the drawn
 * contract; the title follows the spread and the content's dates.
 */
class DualExpirySpreadAnalyzer extends SpreadAnalyzerBase<SpreadAnalyzerView<SpreadAnalyzerDualExpiryContent>, SpreadAnalyzerDualExpiryContent> {

	private final DualExpiryPerformanceListener titleListener;

	DualExpirySpreadAnalyzer(SpreadAnalyzerDualExpiryContent content, WindowGroup windowGroup) {
		super(content, SpreadAnalyzerFactory.getBridge().createDualExpiryView(content, windowGroup));
		this.titleListener = new DualExpiryPerformanceListener(this, content);
		titleListener.onSpreadSelected(null);
	}

	@Override
	protected void refresh() {
		SpreadAnalyzerDualExpiryContent content = getOrMakeContent();
		Article spread = selectedSpread == null ? null : selectedSpread.getUnderlying();
		synchronized (content) {
			if (spread != null) {
				content.clear();
				content.addContract(spread, Color.white, 1, true);
			}
		}
		titleListener.onSpreadSelected(spread);
		showContent(content);
	}
}
