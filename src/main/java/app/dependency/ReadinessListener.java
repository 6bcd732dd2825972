/*
 * onUpdate is split by the event's state into two callbacks.
 */
package app.dependency;

/**
 * A listener that handles readiness and failure apart.
 */
public interface ReadinessListener extends UpdateListener {

	void onReady(StatusEvent event);

	void onFailure(StatusEvent event, String cause);

	/**
	 * A PENDING event calls neither onReady nor onFailure.
	 */
	@Override
	default void onUpdate(StatusEvent event) {
		if (event.getState() == DependencyState.READY) {
			onReady(event);
		} else if (event.getState() == DependencyState.FAILED) {
			onFailure(event, event.getCause());
		}
	}
}
