package jclient;

import feature.optionchain.OptionChainConfig;
import feature.slb.SlbConfig;

public class Configs {
    /** The stock loan settings, as the trader settings hold them. */
    public SlbConfig getSlbConfig() {
        return AppContext.getInstance().getConfiguration().getTraderSettings().getSlbConfig();
    }

    /** The option chain settings, as the trader settings hold them. */
    public OptionChainConfig getOptionChainConfig() {
        return AppContext.getInstance().getConfiguration().getTraderSettings().getOptionChainConfig();
    }
}
