package jclient;

import feature.slb.SlbConfig;

public class Configs {
    private SlbConfig slbConfig;

    public SlbConfig getSlbConfig() {
        return slbConfig;
    }
}
