package jclient.record;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;

public interface ContractListener {
    Article getContract();
    TopView getTopView();
    MarketRecord recordFor(Article contract);
}
