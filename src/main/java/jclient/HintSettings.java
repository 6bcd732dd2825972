package jclient;

/**
 * The state of a hint: shown already, or dismissed by the user.
 */
public class HintSettings {
    private boolean dismissed;
    private boolean shown;

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
