package feature.market;

/**
 * The bid and ask sizes of a contract as they are shown; empty while there is none.
 */
public class SizeQuote {
	private final String bid;
	private final String ask;

	public SizeQuote() {
		this("", "");
	}

	public SizeQuote(String bid, String ask) {
		this.bid = bid;
		this.ask = ask;
	}

	public String getBid() {
		return bid;
	}

	public String getAsk() {
		return ask;
	}
}
