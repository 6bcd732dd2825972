package jalrotor.position;

import app.Security;

import jclient.Article;

/**
 * The position of an account in a contract as the day opened: the opening quantity, its average
 * cost, the stock loan limits, and the prices of the contract. Double.MAX_VALUE marks a value that
 * is not known.
 */
public class PositionInfo extends Position {

	private final int conid;
	private final Security security;
	private double avgCost = Double.MAX_VALUE;
	private double slbPositionLimit;
	private double slbPrivateLocate = Double.MAX_VALUE;

	public PositionInfo(int conid, Security security, double openingPosition, double slbPositionLimit, double marketValue) {
		super(openingPosition, openingPosition, marketValue);
		this.conid = conid;
		this.security = security;
		this.slbPositionLimit = slbPositionLimit;
	}

	public double getOpeningPosition() {
		return getQuantity();
	}

	/** The average cost of the opening position. */
	public double getAvgCost() {
		return avgCost;
	}

	public void setOpeningCost(double avgCost) {
		this.avgCost = avgCost;
	}

	/** The last price of the contract. */
	public double getMarketPrice() {
		Article contract = security != null ? security.getContract() : null;
		return contract != null ? contract.getRecord().getLast() : Double.MAX_VALUE;
	}

	/** The price the day opened with: the contract's close of the day before. */
	public double getOpenPrice() {
		Article contract = security != null ? security.getContract() : null;
		return contract != null ? contract.getRecord().getClose() : Double.MAX_VALUE;
	}

	public void setSlbPositionLimit(double slbPositionLimit) {
		this.slbPositionLimit = slbPositionLimit;
	}

	public void setSlbPrivateLocate(double slbPrivateLocate) {
		this.slbPrivateLocate = slbPrivateLocate;
	}

	@Override
	public String toString() {
		return "conid=" + conid + " openingPosition=" + getQuantity() + " avgCost=" + avgCost + " slbPositionLimit=" + slbPositionLimit
				+ " slbPrivateLocate=" + slbPrivateLocate;
	}
}
