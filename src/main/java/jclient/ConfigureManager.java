package jclient;

import feature.configure.ConfigureSheet;

public class ConfigureManager {
    private ConfigureSheet sheet;

    public ConfigureSheet getSheet() {
        if (sheet == null) {
            sheet = new ConfigureSheet();
        }
        return sheet;
    }
}
