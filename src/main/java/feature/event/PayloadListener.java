package feature.event;

/**
 * Another name of the payload event listener.
 */
public interface PayloadListener extends PayloadEventListener {
}
