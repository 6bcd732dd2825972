package jclient;

import feature.volatilitylab.base.SettingsBook;
import feature.volatilitylab.base.VolatilityLabFeature;

public class VolatilityLab {
    private SettingsBook settingsBook;
    private final VolatilityLabFeature feature = new VolatilityLabFeature();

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
