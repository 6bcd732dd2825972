/*
 * Market data view base for SLB screens. It delegates each label text (rate, fee, quantity,
 * status, source) to getSlbData() and exposes the market data's rules to subclasses.
 */
package feature.slb;

import feature.market.MarketDataView;

import jclient.Article;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.MarketRules;

public abstract class SlbMarketBase extends MarketDataView implements SlbLabels{

    public SlbMarketBase(Article article, TopView topView, KeepAlivePreference preference) {
        super(article, topView, preference);
    }

    protected MarketRules getRules() {
        // The rules are read from the current market data on each call, not cached.
        return getMarketData().getMarketRules();
    }

    @Override
    public String getRateText() {
        return getSlbData().getRateText();
    }

    @Override
    public String getFeeText() {
        return getSlbData().getFeeText();
    }

    @Override
    public String getQuantityText() {
        return getSlbData().getQuantityText();
    }

    @Override
    public String getStatusText() {
        return getSlbData().getStatusText();
    }

    @Override
    public String getSourceText() {
        return getSlbData().getSourceText();
    }
}
