package jclient;

import feature.volatilitylab.base.ChainCache;
import feature.volatilitylab.base.OptionChainRequester;
import feature.volatilitylab.base.SettingsBook;
import feature.volatilitylab.base.VolatilityLabFeature;

public class VolatilityLab {
    private SettingsBook settingsBook;
    private final VolatilityLabFeature feature = new VolatilityLabFeature();
    private final ChainCache chainCache = new ChainCache(new OptionChainRequester());

    /** The option chains of the underlyings that the lab's tools show. */
    public ChainCache getChainCache() {
        return chainCache;
    }

    /** The lab's feature: it opens the lab tab and the lab's windows. */
    public VolatilityLabFeature getFeature() {
        return feature;
    }

    public SettingsBook getSettingsBook() {
        if (settingsBook == null) {
            settingsBook = new SettingsBook();
        }
        return settingsBook;
    }
}
