package talrenex;

/**
 * A trade that the server reported without an execution of this session: its size (negative for
 * a sale), price, currency and time.
 */
public final class TradeEvent {
	private final double size;
	private final double price;
	private final String currency;
	private final long time;

	public TradeEvent(double size, double price, String currency, long time) {
		this.size = size;
		this.price = price;
		this.currency = currency;
		this.time = time;
	}

	public double getSize() {
		return size;
	}

	public double getPrice() {
		return price;
	}

	public String getCurrency() {
		return currency;
	}

	public long getTime() {
		return time;
	}
}
