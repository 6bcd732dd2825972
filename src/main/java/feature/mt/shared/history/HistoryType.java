package feature.mt.shared.history;

/**
 * The kind of event that adjusts the history of prices.
 */
public enum HistoryType {
	DIVIDEND("Dividend"),
	SPLIT("Split");

	private final String name;

	private HistoryType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
