package jalrotor.position;

/**
 * A position in one contract: its quantity (signed: negative is short), the size it is counted
 * with, and its market value (Double.MAX_VALUE while unknown).
 */
public class Position {

	private final double quantity;
	private final double size;
	private final double marketValue;

	public Position(double quantity, double size, double marketValue) {
		this.quantity = quantity;
		this.size = size;
		this.marketValue = marketValue;
	}

	public double getQuantity() {
		return quantity;
	}

	public double getSize() {
		return size;
	}

	public double getMarketValue() {
		return marketValue;
	}
}
