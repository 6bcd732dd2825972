package feature.optionhedger.rollover;

import jclient.Article;

/**
 * A position to roll: the contract held, the contract it is rolled into, the size, and the average
 * cost and unrealized P&L of the position (Double.MAX_VALUE when not known).
 */
public class RolloverItem {

	private final Article contract;
	private final Article target;
	private final int size;
	private double avgCost = Double.MAX_VALUE;
	private double unrealizedPnl = Double.MAX_VALUE;

	public RolloverItem(Article contract, Article target, int size) {
		this.contract = contract;
		this.target = target;
		this.size = size;
	}

	public Article getContract() {
		return contract;
	}

	public Article getTarget() {
		return target;
	}

	public int getSize() {
		return size;
	}

	public double getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(double avgCost) {
		this.avgCost = avgCost;
	}

	public double getUnrealizedPnl() {
		return unrealizedPnl;
	}

	public void setUnrealizedPnl(double unrealizedPnl) {
		this.unrealizedPnl = unrealizedPnl;
	}
}
