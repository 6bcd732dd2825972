package talrenex.calc;

import feature.evrule.EvalRules;

import talrenex.EcData;

/**
 * The position a contract opened the day with: its quantity, the price it is valued at, and why
 * that price is not the close price when it is not.
 */
public class OpeningPosition {

	private final double position;
	private final double price;
	private final Remarks remarks;

	public OpeningPosition(double position, double price, Remarks remarks) {
		this.position = position;
		this.price = price;
		this.remarks = remarks;
	}

	public double getPosition() {
		return position;
	}

	public double getPrice() {
		return price;
	}

	public Remarks getRemarks() {
		return remarks;
	}

	/**
	 * What the opening position cost: quantity times price, the price scaled by the multiplier where
	 * the settings use it and the contract is not simple.
	 */
	public double getCost(EcData calc) {
		double scaled = price;
		if (calc != null && calc.getSettings().usesMultiplier() && !EvalRules.isSimple(calc.getContract())) {
			scaled *= calc.getMultiplier();
		}
		return position * scaled;
	}

	@Override
	public String toString() {
		return "position=" + position + ", price=" + price + ", remarks=" + remarks;
	}

	/**
	 * Why an opening position's cost is not the plain average cost: no close price was known, or
	 * neither a close price nor an average cost.
	 */
	public enum Remarks {
		NONE, NO_CLOSE_PRICE, NO_CLOSE_PRICE_OR_AVERAGE_COST
	}
}
