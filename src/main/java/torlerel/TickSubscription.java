package torlerel;

/**
 * The subscription of a contract to a generic tick: active while the server is asked for the tick.
 */
public class TickSubscription {

	private boolean active;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
