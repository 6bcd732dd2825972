package feature.volatilitylab.hmdsquery;

/**
 * One tick of a deep book answer: its seconds from the start of the reply, its value and its time.
 */
public class TickRecord {

	public final int timeFromStart;

	public final double value;

	public final long time;

	public TickRecord(int timeFromStart, double value, long time) {
		this.timeFromStart = timeFromStart;
		this.value = value;
		this.time = time;
	}

	@Override
	public String toString() {
		return timeFromStart + "@" + time + "=" + value;
	}
}
