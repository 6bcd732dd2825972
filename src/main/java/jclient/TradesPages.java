package jclient;

import talrenex.TradesPage;

public class TradesPages {
    private TradesPage page;

    /** Whether the trades page has been made. */
    public boolean hasPage() {
        return page != null;
    }

    public TradesPage getPage() {
        if (page == null) {
            page = new TradesPage();
        }
        return page;
    }

    /** Makes the trades page if there is none yet. */
    public void ensurePage() {
        getPage();
    }
}
