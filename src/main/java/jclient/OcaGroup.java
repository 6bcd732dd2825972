/*
 * Tells whether the group is defined; the flag starts out false.
 */
package jclient;

public class OcaGroup {
    private boolean defined;

    public boolean isDefined() {
        return defined;
    }
}
