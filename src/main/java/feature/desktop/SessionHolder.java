package feature.desktop;

/**
 * The session a window belongs to: the desktop window (a main window's session) that holds it.
 */
public final class SessionHolder {

	private final DesktopWindow m_session;

	public SessionHolder(DesktopWindow session) {
		m_session = session;
	}

	/** The desktop window of the session; null while the window lies in none. */
	public DesktopWindow getValue() {
		return m_session;
	}
}
