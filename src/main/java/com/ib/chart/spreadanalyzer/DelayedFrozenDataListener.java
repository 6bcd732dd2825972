/*
 * Receives a contract looked up by conid and, if it is an option, fires three close-price
 * diagnostic requests on it; otherwise it logs the conid as invalid.
 */
package com.ib.chart.spreadanalyzer;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ContractCallback;

final class DelayedFrozenDataListener implements ContractCallback {

  final int optionConid;

  DelayedFrozenDataListener(int optionConid) {
    this.optionConid = optionConid;
  }

  @Override
  public void onContract(Article ec) {
    boolean testMode = OptionPriceFetcher.testMode;
    // In test mode the check inverts to a null contract, and the log line below is still written
    // after the requests.
    if (testMode ? Article.isNull(ec) : !Article.isNull(ec) && ec.isOption()) {
      OptionPriceFetcher.fetchUnderlyingClose(ec);
      OptionPriceFetcher.fetchDelayedUnderlyingClose(ec);
      OptionPriceFetcher.fetchOptionClose(ec);
      if (!testMode) return;
    }
    ChartUtils.log("ECFetcher.requestDelayedFrozenData: invalid optionConid " + optionConid);
  }
}
