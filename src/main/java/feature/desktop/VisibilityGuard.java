package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Decides whether an auto-hiding window may hide: not while it is pinned, and not while it is
 * expanded, that is while it has the focus.
 */
public class VisibilityGuard implements WindowFocusListener {

	private boolean m_pinned;

	private boolean m_expanded;

	public VisibilityGuard(Window window) {
		window.addWindowFocusListener(this);
	}

	public boolean isPinned() {
		return m_pinned;
	}

	public void setPinned(boolean pinned) {
		m_pinned = pinned;
	}

	public boolean isExpanded() {
		return m_expanded;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		m_expanded = true;
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		m_expanded = false;
	}
}
