package jclient;

/**
 * The price of an order, as a rollover handler adjusts it when the order moves to the next future.
 */
public class OrderPrice {

	private final double price;

	public OrderPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}
}
