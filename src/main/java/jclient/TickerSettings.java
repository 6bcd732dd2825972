package jclient;

/**
 * Whether the ticker is shown.
 */
public class TickerSettings {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
