package jclient;

import feature.volatilitylab.base.SettingsBook;

public class VolatilityLab {
    private SettingsBook settingsBook;

    public SettingsBook getSettingsBook() {
        if (settingsBook == null) {
            settingsBook = new SettingsBook();
        }
        return settingsBook;
    }
}
