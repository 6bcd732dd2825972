package solleza.settings;

/**
 * The kind of values a series of historical data holds, by the name the data query sends.
 */
public class SeriesType {

	private final String m_name;

	public SeriesType(String name) {
		m_name = name;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SeriesType && m_name.equals(((SeriesType) obj).m_name);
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
