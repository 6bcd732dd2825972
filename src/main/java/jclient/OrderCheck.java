package jclient;

/**
 * The answer of the context to whether an order may be sent for an instrument.
 */
public class OrderCheck {
    private final boolean allowed;

    public OrderCheck(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
