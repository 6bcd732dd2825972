package jclient;

/**
 * Tells the ready listeners that a part of the client is ready; the source names which.
 */
public class ReadyEvent {
    private final Object source;

    public ReadyEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
