/*
 * Holds one on/off flag, set through setActive.
 */
package jclient;

public class AccDist {
    private boolean active;

    public void setActive(boolean flag) {
        this.active = flag;
    }
}
