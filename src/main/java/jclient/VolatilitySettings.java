/*
 * Holds a volatility type, which is null by default, and a scaled-display flag; both are read-only
 * here.
 */
package jclient;

import jfix.VolType;

public class VolatilitySettings {
    private VolType volType;
    private boolean scaledDisplay;

    public VolType getVolType() {
        return volType;
    }

    public boolean isScaledDisplay() {
        return scaledDisplay;
    }
}
