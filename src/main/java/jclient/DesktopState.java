/*
 * Records through its setter whether the aot tab was added.
 */
package jclient;

public class DesktopState {
    private boolean aotTabAdded;

    public void setAotTabAdded(boolean flag) {
        this.aotTabAdded = flag;
    }
}
