package jclient;

/**
 * How a tick of market data is requested for a contract; a tag sets the options it needs.
 */
public class TickOptions {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
