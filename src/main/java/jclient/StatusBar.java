package jclient;

public class StatusBar {
    private boolean busy;
    private boolean enabled = true;

    /** Whether the status display shows, as the user's display options say. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBusy(boolean flag) {
        this.busy = flag;
    }
}
