/*
 * Holds the current object and the display settings, each created on its first getter call and
 * returned again on later calls.
 */
package jclient;

public class ConfigHolder {
    private Current current;
    private DisplaySettings displaySettings;

    public Current getCurrent() {
        if (current == null) {
            current = new Current();
        }
        return current;
    }

    public DisplaySettings getDisplaySettings() {
        if (displaySettings == null) {
            displaySettings = new DisplaySettings();
        }
        return displaySettings;
    }
}
