package jclient;

import talrenex.TradesPage;

public class TradesPages {
    private TradesPage page;

    public TradesPage getPage() {
        if (page == null) {
            page = new TradesPage();
        }
        return page;
    }
}
