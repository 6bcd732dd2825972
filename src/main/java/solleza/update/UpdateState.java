package solleza.update;

/**
 * The open, high, low and close of the bar that the live data builds; Double.MAX_VALUE until a
 * price came.
 */
public class UpdateState {

	private double m_open = Double.MAX_VALUE;

	private double m_high = Double.MAX_VALUE;

	private double m_low = Double.MAX_VALUE;

	private double m_close = Double.MAX_VALUE;

	public synchronized double getOpen() {
		return m_open;
	}

	public synchronized double getHigh() {
		return m_high;
	}

	public synchronized double getLow() {
		return m_low;
	}

	public synchronized double getClose() {
		return m_close;
	}

	/** The price comes into the bar: the first one opens it. */
	synchronized void add(double price) {
		if (m_open == Double.MAX_VALUE) {
			m_open = m_high = m_low = price;
		}
		m_high = Math.max(m_high, price);
		m_low = Math.min(m_low, price);
		m_close = price;
	}
}
