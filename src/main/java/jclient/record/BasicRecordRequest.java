package jclient.record;

/**
 * A record request of a name and a keep-alive preference.
 */
public class BasicRecordRequest implements RecordRequest {

	private final String m_name;

	private final KeepAlivePreference m_keepAlive;

	public BasicRecordRequest(String name, KeepAlivePreference keepAlive) {
		m_name = name;
		m_keepAlive = keepAlive;
	}

	@Override
	public String toString() {
		return m_name + " " + m_keepAlive;
	}
}
