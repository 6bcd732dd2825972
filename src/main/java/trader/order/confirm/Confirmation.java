package trader.order.confirm;

/**
 * The terms the customer confirmed for an order: its price and size, with the quote they saw.
 */
public class Confirmation {
	private final double price;
	private final int size;
	private final Object quote;

	public Confirmation(double price, int size, Object quote) {
		this.price = price;
		this.size = size;
		this.quote = quote;
	}

	public double getPrice() {
		return price;
	}

	public int getSize() {
		return size;
	}

	public Object getQuote() {
		return quote;
	}
}
