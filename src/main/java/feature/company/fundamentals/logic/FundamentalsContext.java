package feature.company.fundamentals.logic;

/**
 * The context whose contracts a contract box offers: a window's fundamentals, or the default one
 * of windows that have none of their own.
 */
public final class FundamentalsContext {

	public static final FundamentalsContext DEFAULT = new FundamentalsContext("default");

	private final String m_name;

	private FundamentalsContext(String name) {
		m_name = name;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
