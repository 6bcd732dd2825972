package jconnection.service;

/**
 * A service of the server for one contract: its contract id, exchange id and symbol, and the kind
 * of service.
 */
public final class ServiceKey {

	private final int m_conid;

	private final int m_exchangeId;

	private final String m_symbol;

	private final ServiceType m_type;

	public ServiceKey(int conid, int exchangeId, String symbol, ServiceType type) {
		m_conid = conid;
		m_exchangeId = exchangeId;
		m_symbol = symbol;
		m_type = type;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ServiceKey)) {
			return false;
		}
		ServiceKey other = (ServiceKey) obj;
		return m_conid == other.m_conid && m_exchangeId == other.m_exchangeId && m_type == other.m_type
				&& (m_symbol == null ? other.m_symbol == null : m_symbol.equals(other.m_symbol));
	}

	@Override
	public int hashCode() {
		return (m_conid * 31 + m_exchangeId) * 31 + m_type.hashCode();
	}

	@Override
	public String toString() {
		return m_type + " " + m_conid + "@" + m_exchangeId + " " + m_symbol;
	}
}
