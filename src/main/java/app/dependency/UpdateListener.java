package app.dependency;

/**
 * Told once, when a dependency is ready or has failed.
 */
public interface UpdateListener {

	void onUpdate(StatusEvent event);
}
