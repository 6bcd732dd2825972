package jconnection.service;

/**
 * Names a service of the server (a data farm or the historical data service) whose connection
 * state the client follows.
 */
public final class ServiceId {

	private final String m_name;

	public ServiceId(String name) {
		m_name = name;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ServiceId && m_name.equals(((ServiceId) obj).m_name);
	}

	@Override
	public int hashCode() {
		return m_name.hashCode();
	}

	@Override
	public String toString() {
		return m_name;
	}
}
