package feature.evrule;

/**
 * One valuation of a quantity of a contract: the valuation service resolves it with the value.
 */
public class Valuation {

	private double quantity;
	private double value = Double.MAX_VALUE;
	private boolean resolved;

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getValue() {
		return value;
	}

	public boolean isResolved() {
		return resolved;
	}

	/** The service found the value. */
	public void resolve(double value) {
		this.value = value;
		this.resolved = true;
	}
}
