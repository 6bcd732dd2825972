package jutils;

/**
 * Records the uses of the mouse: each goes on the event bus, where the idle checks see it.
 */
public final class MouseTracker {

	public static final MouseTracker INSTANCE = new MouseTracker();

	private MouseTracker() {
	}

	public void record(MouseActivity activity) {
		EventBus.INSTANCE.post(activity);
	}
}
