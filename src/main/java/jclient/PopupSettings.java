package jclient;

/**
 * Whether the client shows its hint popups.
 */
public class PopupSettings {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
