package app;

/**
 * The quantity held in a contract, with the price and cost basis it was entered at.
 */
public class PositionRecord {

	private final int m_conid;

	private final double m_quantity;

	private double m_price = Double.MAX_VALUE;

	private double m_costBasis = Double.MAX_VALUE;

	public PositionRecord(int conid, double quantity) {
		m_conid = conid;
		m_quantity = quantity;
	}


	public double getQuantity() {
		return m_quantity;
	}

	public double getPrice() {
		return m_price;
	}

	public void setPrice(double price) {
		m_price = price;
	}

	public double getCostBasis() {
		return m_costBasis;
	}

	@Override
	public String toString() {
		return "PositionRecord " + m_conid + " " + m_quantity + " @ " + m_price;
	}
}
