package elrelin;

/**
 * The definitions that a security definition query resolved to.
 */
public class SecDefResult {

	private final TickerList tickers;

	public SecDefResult(TickerList tickers) {
		this.tickers = tickers == null ? new TickerList() : tickers;
	}

	public TickerList getTickers() {
		return tickers;
	}

	public TickerList contracts() {
		return tickers;
	}
}
