package optionmodel;

/**
 * The greeks of a contract at a scenario and price point; NaN until they are computed.
 */
public class Greeks {

	private double delta = Double.NaN;

	public double getDelta() {
		return delta;
	}

	public void setDelta(double delta) {
		this.delta = delta;
	}
}
