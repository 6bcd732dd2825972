package jclient;

import feature.mainwin.TabFrameFactory;

public class Factories {
    /** The factory of the main windows: the one of the context's services. */
    public TabFrameFactory getTabFrameFactory() {
        return AppContext.getInstance().getServices().getTabFrameFactory();
    }
}
