package feature.desktop;

/**
 * What a frame shows of itself at one moment: hidden (closed away, to be shown again) and
 * collapsed (folded to its title bar).
 */
public final class FrameState {

	private final boolean m_hidden;

	private final boolean m_collapsed;

	public FrameState(boolean hidden, boolean collapsed) {
		m_hidden = hidden;
		m_collapsed = collapsed;
	}

	public boolean isHidden() {
		return m_hidden;
	}

	public boolean isCollapsed() {
		return m_collapsed;
	}
}
