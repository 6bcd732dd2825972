package jcomb;

import java.util.ArrayList;

/**
 * A combination: its legs, and the quantity it is traded in.
 */
public class ActivityMonitorWidget extends ArrayList<ComboLeg> implements ComboInfo {

	private final String symbol;
	private final String exchange;
	private int quantity = 1;

	public ActivityMonitorWidget(String symbol, String exchange) {
		this.symbol = symbol;
		this.exchange = exchange;
	}

	public void addLeg(ComboLeg leg) {
		add(leg);
	}

	public ComboLegs getLegs() {
		ComboLegs legs = new ComboLegs();
		legs.addAll(this);
		return legs;
	}

	public int getLegCount() {
		return size();
	}

	/** The leg of the contract with the conid; null when the combination has none. */
	public ComboLeg getLeg(int conid) {
		for (ComboLeg leg : this) {
			if (leg.getConid() == conid) {
				return leg;
			}
		}
		return null;
	}

	/** Whether the contract of every leg is loaded. */
	public boolean isComplete() {
		for (ComboLeg leg : this) {
			if (leg.getContract() == null) {
				return false;
			}
		}
		return true;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Override
	public String toString() {
		return symbol + "@" + exchange + super.toString();
	}
}
