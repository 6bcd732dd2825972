/*
 * AsyncLoader that asks the application for an article's option chain and answers through a
 * ChainResponseCallback, which logs and forwards the TickerList to the given Callback.
 */
package feature.volatilitylab.base;

import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.Article;

import jfix.ContractDescriptor;
import jfix.SecType;

import elrelin.TickerList;

import jutils.AsyncLoader;
import jutils.ChartUtils;

public class OptionChainRequester implements AsyncLoader<Article, TickerList> {

	private static AppContext getAppInstance() {
		return AppContext.getInstance();
	}

	@Override
	public void load(Article ec, Callback<TickerList> consumer) {
		SecType schemeId = trader.option.logic.UnderlyingTypes.toUnderlyingType(ec.secType());
		// A security type with no mapped underlying type falls back to STOCK, so a request is
		// still built.
		if (schemeId == null) {
			schemeId = SecType.STOCK;
		}
		ContractDescriptor descriptor = ContractDescriptor.create(ec.symbol(), schemeId, ec.exchange(), 0);
		ChartUtils.log("request option chain " + ec.symbol());
		getAppInstance().requestOptionChain(descriptor, null,
				new ChainResponseCallback(this, ec, consumer));
	}

}
