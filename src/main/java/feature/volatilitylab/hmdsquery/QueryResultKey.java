package feature.volatilitylab.hmdsquery;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

/**
 * A deep book query: the request, the data wanted for the options of the contract (e.g.
 * "OptExDividend") and the expiries whose options it covers.
 */
public class QueryResultKey {

	private final QueryRequest m_request;

	private final String m_dataType;

	private final Article m_contract;

	private final List<String> m_expiries;

	public QueryResultKey(QueryRequest request, String dataType, Article contract, List<String> expiries) {
		m_request = request;
		m_dataType = dataType;
		m_contract = contract;
		m_expiries = expiries == null ? new ArrayList<String>() : new ArrayList<String>(expiries);
	}

	public QueryRequest getRequest() {
		return m_request;
	}

	/** What the deep book holds for each option, such as OptExImpliedVolatility. */
	public String getDataType() {
		return m_dataType;
	}

	public List<String> getExpiries() {
		return m_expiries;
	}

	/** A key can be sent when both contracts are known and it names a data type and an expiry. */
	public boolean isValid() {
		return m_request != null && !Article.isNullOrEmpty(m_request.getContract())
				&& !Article.isNullOrEmpty(m_contract) && m_dataType != null && !m_expiries.isEmpty();
	}

	@Override
	public String toString() {
		return m_request + " " + m_dataType + " " + (m_contract == null ? 0 : m_contract.getId()) + " " + m_expiries;
	}
}
