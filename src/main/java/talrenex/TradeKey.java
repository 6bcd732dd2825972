package talrenex;

/**
 * Identifies the side of a trade: a name (the contract or calculator it belongs to) and the
 * execution key that links it to its executions.
 */
public class TradeKey {

	private final String name;
	private final int execNumber;

	public TradeKey(String name, int execNumber) {
		this.name = name;
		this.execNumber = execNumber;
	}

	public String getName() {
		return name;
	}

	/** The key of the executions of this trade side: name and number. */
	public String getExecKey() {
		return name + "#" + execNumber;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TradeKey && ((TradeKey) o).execNumber == execNumber
				&& (name == null ? ((TradeKey) o).name == null : name.equals(((TradeKey) o).name));
	}

	@Override
	public int hashCode() {
		return (name == null ? 0 : name.hashCode()) * 31 + execNumber;
	}

	@Override
	public String toString() {
		return getExecKey();
	}
}
