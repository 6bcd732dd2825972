package feature.volatilitylab.hmdsquery;

import jclient.Article;

/**
 * A historical data query for one contract: the kind of data, the time range and the resolution
 * (bar size or chart settings) of the answer.
 */
public class QueryRequest {

	private final Article m_contract;

	private final Object m_dataType;

	private final TimeRange m_range;

	private final Object m_resolution;

	public QueryRequest(Article contract, Object dataType, TimeRange range, Object resolution) {
		m_contract = contract;
		m_dataType = dataType;
		m_range = range;
		m_resolution = resolution;
	}

	public Article getContract() {
		return m_contract;
	}

	/** What the query asks for: the name of the series type (TRADES, OPTION_IMPLIED_VOLATILITY, ...). */
	public Object getDataType() {
		return m_dataType;
	}

	public TimeRange getRange() {
		return m_range;
	}

	/** The request as the query sends it: contract id, data type, range and resolution. */
	@Override
	public String toString() {
		return (m_contract == null ? 0 : m_contract.getId()) + " " + m_dataType + " " + m_range + " " + m_resolution;
	}
}
