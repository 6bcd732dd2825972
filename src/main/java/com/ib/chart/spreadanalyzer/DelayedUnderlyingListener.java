/*
 * Completion listener for a delayed underlying-price request made on an option's record. Success
 * and failure both run onDone, so the waiting completion callback is reached whether or not a
 * price arrives.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jclient.Article;
import jclient.PriceCallback;
import jclient.record.TickRecord;

import jutils.ChartUtils;

class DelayedUnderlyingListener implements PriceCallback {

  final Article option;

  final Article stock;

  final SpreadAnalyzerManager store;

  final Runnable onDone;

  final OptionPriceFetcher analyzer;

  DelayedUnderlyingListener(OptionPriceFetcher demoPriceFetcher, Article stock, Article option, SpreadAnalyzerManager store, Runnable onDone) {
  	this.analyzer = demoPriceFetcher;
    this.stock = stock;
    this.option = option;
    this.store = store;
    this.onDone = onDone;
  }

  @Override
  public void onPrice(double value, TickRecord record) {
  	// The tick value is not used; the stock's store entry is refreshed from the option contract
  	// itself.
  	OptionPriceFetcher.storeDelayedContract(analyzer, stock, option, store);
    this.onDone.run();
  }

  @Override
  public void onFailure(boolean timeout) {
    // Logs both contracts and whether the request timed out before moving on.
    ChartUtils.log("Error: ECFetcher.fetchDelayedFrozenUnderlyingData: no DELAYED_UND_PRICE_AS_OF_OPT_CLOSE for conid=" + option.getConid() + " option=" + option.getSymbol() + "; stock=" + stock.getSymbol() + " stockConid=" + stock.getConid() + " timeout=" + timeout);
    this.onDone.run();
  }
}
