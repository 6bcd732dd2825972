/*
 * Diagnostic listener for a close-price request that accepts delayed and frozen data. On success
 * it logs the contract's current bid, ask and P&L price; on failure it logs the timeout flag.
 */
package com.ib.chart.spreadanalyzer;

import jclient.Article;
import jclient.PriceRequestCallback;
import jclient.PriceType;
import jclient.record.QuoteRecord;
import jclient.record.TickRecord;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

final class PriceLogListener implements PriceRequestCallback {

  final Article option;

  final PriceType priceType;

  PriceLogListener(Article ec, PriceType price) {
    this.option = ec;
    this.priceType = price;
  }

  @Override
  public boolean acceptsDelayed() {
    return true;
  }

  @Override
  public boolean acceptsFrozen() {
    return true;
  }

  @Override
  public void onPrice(double value, TickRecord record) {
    boolean testMode = OptionPriceFetcher.testMode;
    QuoteRecord quote = option.getMarketData().getQuote();
    // Outside test mode a missing bid or ask is logged as Double.MAX_VALUE instead of the quote's
    // stored value.
    double bid = testMode ? quote.getBid() : !quote.hasBid() ? Double.MAX_VALUE : quote.getBid();
    double ask = testMode ? quote.getAsk() : !quote.hasAsk() ? Double.MAX_VALUE : quote.getAsk();
    double plPrice = OptionPriceFetcher.getClient().getAccountModel().getPnlModel().getPlPrice(option); 
    ChartUtils.log( priceType.name() + ": SUCCESS conid=" + option.getConid() + "; bid=" + bid + 
      " ask=" + ask + " plPrice=" + plPrice);
    // With DebugFlags.debug set, each success flips the shared OptionPriceFetcher.testMode, which
    // changes the branching of every class that reads it.
    if (DebugFlags.debug) OptionPriceFetcher.testMode = !testMode;
  }

  @Override
  public void onFailure(boolean timeout) {
    ChartUtils.log( priceType.name() + ": FAILED conid=" + option.getConid() + "timedOut=" + timeout);
  }
}
