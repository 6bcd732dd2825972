package belvalio;

/**
 * A link pattern that comes with the news sources; the user can switch it off, and the source can
 * retire it.
 */
public class PredefinedLinkPattern extends LinkPattern {

	private boolean m_active = true;

	private boolean m_enabled = true;

	/** False once the source no longer offers the pattern. */
	public boolean isActive() {
		return m_active;
	}

	public boolean isEnabled() {
		return m_enabled;
	}
}
