package feature.adjustments;

import jclient.Article;

/**
 * A request for the price adjustments of a contract, with the two values that bound the request.
 */
public class AdjustmentQuery {

	private final Article m_contract;

	private final String m_from;

	private final String m_to;

	public AdjustmentQuery(Article contract, String from, String to) {
		m_contract = contract;
		m_from = from;
		m_to = to;
	}

	public Article getContract() {
		return m_contract;
	}

	public String getFrom() {
		return m_from;
	}

	public String getTo() {
		return m_to;
	}

	@Override
	public String toString() {
		return "AdjustmentQuery " + m_contract + " " + m_from + " " + m_to;
	}
}
