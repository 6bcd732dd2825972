package talrenex;

/**
 * The size and price that a trade had when the server last confirmed it; a trade that is reset or
 * corrected is rebuilt from them.
 */
public final class Checkpoint {
	private final double size;
	private final double price;

	public Checkpoint(double size, double price) {
		this.size = size;
		this.price = price;
	}

	public double getSize() {
		return size;
	}

	public double getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return size + "@" + price;
	}
}
