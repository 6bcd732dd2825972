package solleza.data;

/**
 * A tick of a chart's stream: when it came and the quote it carried.
 */
public class MarketTick {
	private final long time;
	private final TickSnapshot snapshot;

	public MarketTick(long time, TickSnapshot snapshot) {
		this.time = time;
		this.snapshot = snapshot;
	}

	public long getTime() {
		return time;
	}

	public TickSnapshot getSnapshot() {
		return snapshot;
	}
}
