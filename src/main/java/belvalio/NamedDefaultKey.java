package belvalio;

/**
 * The key under which a named default is stored.
 */
public class NamedDefaultKey {

	private final String m_name;

	public NamedDefaultKey(String name) {
		m_name = name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NamedDefaultKey && m_name.equals(((NamedDefaultKey) o).m_name);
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
