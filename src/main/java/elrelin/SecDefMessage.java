package elrelin;

/**
 * A security definition message of the server: the definitions it carries.
 */
public class SecDefMessage {
	private final TickerList tickers;

	public SecDefMessage(TickerList tickers) {
		this.tickers = tickers;
	}

	public TickerList getTickers() {
		return tickers;
	}
}
