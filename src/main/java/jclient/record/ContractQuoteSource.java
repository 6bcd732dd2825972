/*
 * Gives its contract, its top view, and the market record of any given contract.
 */
package jclient.record;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;

public interface ContractQuoteSource {
    Article getContract();
    TopView getTopView();
    MarketRecord recordFor(Article contract);
}
