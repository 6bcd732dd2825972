package feature.anchorwindow;

/**
 * A kind of anchor window, the toolbar window that a main window type docks at the top of the
 * screen. Each kind has a key of its own.
 */
public final class AnchorWindow {

	private final String m_key;

	public AnchorWindow(String key) {
		m_key = key;
	}

	@Override
	public String toString() {
		return m_key;
	}
}
