package belvalio;

/**
 * How prices are displayed. The code is what the settings and the server use.
 */
public enum DisplayType {
	NORMAL(0), ANNUALIZED_RATE(1), COMPOUND_RATE(2), SLB_REBATE_RATE(3);

	private final int m_code;

	private DisplayType(int code) {
		m_code = code;
	}

	public int getCode() {
		return m_code;
	}
}
