package elrelin;

/**
 * One listing of a security definition reply: the exchange it trades on.
 */
public class SecDefDetail {

	private final String exchange;

	public SecDefDetail(String exchange) {
		this.exchange = exchange;
	}

	public String getExchange() {
		return exchange;
	}
}
