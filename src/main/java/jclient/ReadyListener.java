package jclient;

/**
 * Defines a listener notified when a condition is fulfilled.
 */
public interface ReadyListener {

    /**
     * Checks whether the given event is handled by this listener.
     *
     * @param event the incoming event sent by the notifying component
     * @return <code>true</code> if the event was accepted and matched.
     */
    boolean canHandle(ReadyEvent event);

    /** When the condition is matched and fulfilled */
    void onReady();

    /** @return true if the condition is fulfilled */
    boolean isReady();
}
