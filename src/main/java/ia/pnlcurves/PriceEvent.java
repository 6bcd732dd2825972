package ia.pnlcurves;

/**
 * A price of the model changed: the underlying's reference price or the contract's close price.
 */
class PriceEvent extends PnlCurvesStateEvent {

	private final double price;

	PriceEvent(Type type, double price) {
		super(type);
		this.price = price;
	}

	public double getPrice() {
		return price;
	}
}
