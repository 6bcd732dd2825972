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

	public ComboLeg getLeg(int index) {
		return get(index);
	}

	/** The leg of the contract with the conid; null when the combination has none. */
	public ComboLeg findLeg(int conid) {
		for (ComboLeg leg : this) {
			if (leg.getConid() == conid) {
				return leg;
			}
		}
		return null;
	}

	/**
	 * The label of the combination, as the server names a combo position: its legs' contract ids
	 * with their ratios, negative for a sold leg, "265598:1,272093:-2".
	 */
	public String getLabel() {
		StringBuilder label = new StringBuilder();
		for (ComboLeg leg : this) {
			int ratio = (int) Math.abs(leg.getRatio());
			label.append(label.length() == 0 ? "" : ",").append(leg.getConid()).append(':').append(leg.getSide() == '2' ? -ratio : ratio);
		}
		return label.toString();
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
