package solleza.xml;

/**
 * The opening of a trading session in a historical data reply, at its time.
 */
public class Open extends Event {

	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public long getEventTime() {
		return time;
	}
}
