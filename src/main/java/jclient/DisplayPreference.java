/*
 * Holds a display type that starts null and is only read here.
 */
package jclient;

import belvalio.DisplayType;

public class DisplayPreference {
    private DisplayType displayType;

    public DisplayType getDisplayType() {
        return displayType;
    }
}
