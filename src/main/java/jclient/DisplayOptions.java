package jclient;

public class DisplayOptions {
    /** The status display shows unless the user turned it off. */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
