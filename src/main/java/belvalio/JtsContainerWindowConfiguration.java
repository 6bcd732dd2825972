package belvalio;

import jxmlable.DontObfuscate;

/**
 * The settings of the main container window, known by its id.
 */
public class JtsContainerWindowConfiguration extends ExtendedConfiguration implements DontObfuscate {

	private String m_id;

	public String getId() {
		return m_id;
	}

	public void setId(String id) {
		m_id = id;
	}
}
