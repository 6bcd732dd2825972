package jclient;

import feature.optionchain.OptionChainConfig;
import feature.slb.SlbConfig;

public class Configs {
    private SlbConfig slbConfig;

    public SlbConfig getSlbConfig() {
        return slbConfig;
    }

    /** The option chain settings, as the trader settings hold them. */
    public OptionChainConfig getOptionChainConfig() {
        return AppContext.getInstance().getConfiguration().getTraderSettings().getOptionChainConfig();
    }
}
