/*
 * Holds one flag, flagSetEnabled, false by default and only read here.
 */
package jclient;

public class FieldSettings {
    private boolean flagSetEnabled;

    public boolean isFlagSetEnabled() {
        return flagSetEnabled;
    }
}
