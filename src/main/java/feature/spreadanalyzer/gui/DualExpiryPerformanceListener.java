/*
 * Keeps the dual-expiry analyzer's window title in step with the selected spread. A custom title
 * on the content takes precedence; otherwise the localized performance-graph caption is filled
 * with the date text derived from the content and the spread. Analyzer messages are ignored.
 */
package feature.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.SpreadAnalyzerListener;
import feature.spreadanalyzer.SpreadAnalyzerUtil;

import jclient.Article;

import ji18n.Language;

import jutils.ChartUtils;

class DualExpiryPerformanceListener implements SpreadAnalyzerListener {
	final SpreadAnalyzerDualExpiryContent content;
	final DualExpirySpreadAnalyzer owner;

	DualExpiryPerformanceListener(final DualExpirySpreadAnalyzer ownerIn, final SpreadAnalyzerDualExpiryContent contentIn) {
		this.owner = ownerIn;
		this.content = contentIn;

	}

	@Override
	public void onSpreadSelected(Article spread) {
		// The early return keeps the generated caption from overwriting a custom title.
		if (this.content.hasCustomTitle()) {
			this.owner.getPresenter().setTitle(content.getTitle());
			return;
		}
		final String dateText = SpreadAnalyzerUtil.getDateText(this.content, spread);
		this.owner.getPresenter().setTitle(ChartUtils.format(Language.getString("Performance_Graph_Spread"),
				new String[] { dateText }));

	}

	@Override
	public void onMessage(String msg) {
	}
}
