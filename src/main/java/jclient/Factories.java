package jclient;

import feature.mainwin.TabFrameFactory;

public class Factories {
    private TabFrameFactory tabFrameFactory;

    public TabFrameFactory getTabFrameFactory() {
        return tabFrameFactory;
    }
}
