package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.List;

import feature.selector.State;
import jclient.Article;

/**
 * An option position of the rollover table: the option held, its size, average cost and unrealized
 * P&L, the combo it is rolled with (the generic combo until one is built), the user's parameters,
 * and whether it is chosen for rolling (as a whole, or leg by leg: PARTIAL).
 */
public class RolloverEntry implements Comparable<RolloverEntry> {

	/** What the user set for the roll: the quantity to roll. */
	public static class Parameters {
		private int quantity;

		public Parameters(int quantity) {
			this.quantity = quantity;
		}

		public int getQuantity() {
			return quantity;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public Parameters copy() {
			return new Parameters(quantity);
		}
	}

	private final RolloverOption option;
	private final int size;
	private final double avgCost;
	private final double unrealizedPnl;
	private Article combo = Article.COMBO;
	private Parameters parameters;
	private State state = State.UNSELECTED;
	private final List<State> legStates = new ArrayList<State>();

	public RolloverEntry(RolloverItem item) {
		this.option = new RolloverOption(item.getContract());
		this.size = item.getSize();
		this.avgCost = item.getAvgCost();
		this.unrealizedPnl = item.getUnrealizedPnl();
		this.parameters = new Parameters(Math.abs(size));
		legStates.add(State.UNSELECTED);
		legStates.add(State.UNSELECTED);
	}

	public RolloverOption getOption() {
		return option;
	}

	public int getSize() {
		return size;
	}

	public double getAvgCost() {
		return avgCost;
	}

	public double getUnrealizedPnl() {
		return unrealizedPnl;
	}

	public Article getCombo() {
		return combo;
	}

	public void setCombo(Article combo) {
		this.combo = combo;
	}

	public Parameters getParameters() {
		return parameters;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

	public State getState() {
		return state;
	}

	/** The whole entry's state, which each leg takes too. */
	public void setState(State state) {
		this.state = state;
		for (int i = 0; i < legStates.size(); i++) {
			legStates.set(i, state);
		}
	}

	/** The other entry's leg states, and so its PARTIAL state. */
	public void copyLegStates(RolloverEntry other) {
		legStates.clear();
		legStates.addAll(other.legStates);
		state = other.state;
	}

	/** By expiry, then by description. */
	@Override
	public int compareTo(RolloverEntry o) {
		String a = option.getExpiry() == null ? "" : option.getExpiry();
		String b = o.option.getExpiry() == null ? "" : o.option.getExpiry();
		int c = a.compareTo(b);
		if (c != 0) {
			return c;
		}
		return String.valueOf(option.getDescription()).compareTo(String.valueOf(o.option.getDescription()));
	}
}
