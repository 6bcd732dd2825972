package feature.slb;

/**
 * The texts of the stock loan (SLB) fields of a market view: the rate, the fee, the quantity, the
 * status and the source of the loan.
 */
public interface SlbLabels {
	String getRateText();

	String getFeeText();

	String getQuantityText();

	String getStatusText();

	String getSourceText();
}
