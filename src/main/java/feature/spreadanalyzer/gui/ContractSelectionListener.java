/*
 * Turns a resolved contract into a single-series analyzer view. When the contract service calls
 * back, it builds a range move request priced at the contract's current last price and stores it
 * on the content. It then adds the contract as one blue, unselected series and asks the owning
 * analyzer to show that content.
 */
package feature.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadscanner.SpreadScannerRequest;
import feature.spreadscanner.SpreadScannerRequestField;

import java.awt.Color;
import java.util.Date;

import jclient.Article;
import jclient.record.KeepAlivePreference;

import trader.common.data.ContractCallback;

class ContractSelectionListener implements ContractCallback {
	final SpreadAnalyzerContent content;
	final SpreadAnalyzerBase owner;

	ContractSelectionListener(SpreadAnalyzerBase ownerIn, SpreadAnalyzerContent contentIn) {
		this.owner = ownerIn;
		this.content = contentIn;
	}

	@Override
	public void onContract(Article article) {
		final SpreadScannerRequest ssr = new SpreadScannerRequest(owner.getPresenter().getRootComponent(),
				SpreadScannerRequestField.MoveType.MoveTypeRange, 1.0d,
				article.getRecord().snapshot(KeepAlivePreference.AS_IS).getLastPrice(), new Date(), 1.0, 1.0);
		content.setMoveRequest(ssr);
		// requestSpread clears this content before requesting the contract, so the new series ends
		// up as the only one.
		content.addSeries(article, Color.blue, 1, false);
		owner.showContent(content);
	}
}
