package solleza.settings;

/**
 * The settings a chart keeps for one of its contracts: the symbol and the exchange its data is
 * asked for at.
 */
public class ContractSettings {

	private final String m_symbol;

	private final String m_exchange;

	public ContractSettings(String symbol, String exchange) {
		m_symbol = symbol;
		m_exchange = exchange;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public String getExchange() {
		return m_exchange;
	}
}
