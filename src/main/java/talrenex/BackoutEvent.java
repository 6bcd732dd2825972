package talrenex;

/**
 * A trade of a backed-out combo position was added or changed: the position is to be worked out
 * again from the summary of the account's positions.
 */
public class BackoutEvent {

	private final TradeSummary summary;

	public BackoutEvent(TradeSummary summary) {
		this.summary = summary;
	}

	public TradeSummary getSummary() {
		return summary;
	}
}
