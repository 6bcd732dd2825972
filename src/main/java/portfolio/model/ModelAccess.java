package portfolio.model;

import jalrotor.models.Callback;
import jutils.AsyncLoader;

/** Loads a model symbol's conid ratios through its investment model. */
class ModelAccess implements AsyncLoader<String, ConidRatioMap> {
	final InvestmentModel owner;

	ModelAccess(InvestmentModel owner) {
		this.owner = owner;
	}

	@Override
	public void load(String symbol, Callback<ConidRatioMap> callback) {
		InvestmentModel.fetchSymbolInfo(owner, symbol, callback);
	}
}
