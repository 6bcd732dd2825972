package jfix;

/**
 * What an order would do to the account, as a what-if request reports it: equity and initial
 * and maintenance margin before the order, their change, and the result, with the commission
 * (or its range). Double.MAX_VALUE marks a value the report does not give.
 */
public class OrderPreview {
	private final double equityBefore;
	private final double equityChange;
	private final double equityWithLoan;
	private final double initMarginBefore;
	private final double initMarginChange;
	private final double initMargin;
	private final double maintMarginBefore;
	private final double maintMarginChange;
	private final double maintMargin;
	private double commission = Double.MAX_VALUE;
	private double minCommission = Double.MAX_VALUE;
	private double maxCommission = Double.MAX_VALUE;

	public OrderPreview(double equityBefore, double equityChange, double equityWithLoan, double initMarginBefore,
			double initMarginChange, double initMargin, double maintMarginBefore, double maintMarginChange,
			double maintMargin) {
		this.equityBefore = equityBefore;
		this.equityChange = equityChange;
		this.equityWithLoan = equityWithLoan;
		this.initMarginBefore = initMarginBefore;
		this.initMarginChange = initMarginChange;
		this.initMargin = initMargin;
		this.maintMarginBefore = maintMarginBefore;
		this.maintMarginChange = maintMarginChange;
		this.maintMargin = maintMargin;
	}

	/** Sets the commission, or its range when only minimum and maximum are known. */
	public void setCommission(double commission, double minCommission, double maxCommission) {
		this.commission = commission;
		this.minCommission = minCommission;
		this.maxCommission = maxCommission;
	}

	public double getEquityBefore() {
		return equityBefore;
	}

	public double getEquityChange() {
		return equityChange;
	}

	public double getEquityWithLoan() {
		return equityWithLoan;
	}

	public double getInitMarginBefore() {
		return initMarginBefore;
	}

	public double getInitMarginChange() {
		return initMarginChange;
	}

	public double getInitMargin() {
		return initMargin;
	}

	public double getMaintMarginBefore() {
		return maintMarginBefore;
	}

	public double getMaintMarginChange() {
		return maintMarginChange;
	}

	public double getMaintMargin() {
		return maintMargin;
	}

	public boolean hasCommission() {
		return commission != Double.MAX_VALUE;
	}

	public double getCommission() {
		return commission;
	}

	public boolean hasMinMaxCommission() {
		return minCommission != Double.MAX_VALUE && maxCommission != Double.MAX_VALUE;
	}

	public double getMaxCommission() {
		return maxCommission;
	}
}
