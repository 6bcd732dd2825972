/*
 * Wraps a market record so that one option-price request has an outcome. A price stores the quote
 * through OptionPriceFetcher.storeQuote for the spread manager, and an error only logs; both paths
 * then run onDone.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jclient.Article;
import jclient.DelegatingAdapter;
import jclient.MarketRecord;
import jclient.record.PriceRow;

import jutils.ChartUtils;

class OptionPriceHandler extends DelegatingAdapter {
    final Article contract;
    final SpreadAnalyzerManager spread;
    final Runnable onDone;
    final OptionPriceFetcher analyzer;

    OptionPriceHandler(OptionPriceFetcher optionPriceFetcher, MarketRecord delegate, Article contract, SpreadAnalyzerManager spread, Runnable onDone) {
        super(delegate);
        analyzer = optionPriceFetcher;
        this.contract = contract;
        this.spread = spread;
        this.onDone = onDone;
    }

    @Override
    public void onPrice(double price, PriceRow priceRow) {
        OptionPriceFetcher.storeQuote(analyzer, contract, priceRow, spread);
        // onDone runs only after the quote is stored, so whatever it triggers already sees the new
        // quote.
        onDone.run();
    }

    @Override
    public void onError(boolean unsubscribed) {
        ChartUtils.log("RNS Error: no OPT_PRICE for " + contract.toShortString());
        onDone.run();
    }
}
