package feature.volatilitylab.hmdsquery;

/**
 * One value of a deep book answer: the id of the contract it belongs to and its value.
 */
public class QueryItem {

	private final Integer m_key;

	private final double m_value;

	public QueryItem(int key, double value) {
		m_key = key;
		m_value = value;
	}

	public Integer getKey() {
		return m_key;
	}

	public double getValue() {
		return m_value;
	}

	@Override
	public String toString() {
		return m_key + "=" + m_value;
	}
}
