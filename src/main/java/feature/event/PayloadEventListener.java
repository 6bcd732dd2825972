package feature.event;

/**
 * Receives the events sent from the components it holds.
 */
public interface PayloadEventListener {

	void handlePayloadEvent(PayloadEvent event);
}
