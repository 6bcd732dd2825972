package jclient;

import trader.quotematrix.QuoteMatrixLayoutMgr;

public class LayoutSupport {
    private QuoteMatrixLayoutMgr layoutManager;

    public QuoteMatrixLayoutMgr getLayoutManager() {
        return layoutManager;
    }
}
