/*
 * Holds the option settings: a spread configuration made with the object and kept for its life,
 * and the raw volatility flag, false until set.
 */
package jclient;

import feature.spreadbuilder.OptionSpreadConfig;

public class OptionSettings {
    private final OptionSpreadConfig spreadConfig = new OptionSpreadConfig();
    private boolean rawVolatility;

    public boolean isRawVolatility() {
        return rawVolatility;
    }

    public void setRawVolatility(boolean rawVolatility) {
        this.rawVolatility = rawVolatility;
    }

    public OptionSpreadConfig getSpreadConfig() {
        return spreadConfig;
    }
}
