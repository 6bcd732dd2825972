package obtator.jutils;

/**
 * A timer going off: its name and when it went off.
 */
public class TimerEvent {
	private final String name;
	private final long time;

	public TimerEvent(String name, long time) {
		this.name = name;
		this.time = time;
	}

	@Override
	public String toString() {
		return this.name + " at " + this.time;
	}
}
