package obtator.jclient;

/**
 * A window whose stacking and visibility go through the window order manager.
 */
public interface ManagedWindow {

	/** Raises the window itself, without the manager. */
	void bringToFront();

	/** Raises the window later, on the event thread. */
	void toFrontLater();

	/** Shows or hides the window itself, without the manager. */
	void setVisibleInternal(boolean visible);
}
