package feature.desktop;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;

/**
 * The desktop manager of a desktop: it knows the frame being resized, so that a resize still in
 * progress can be cancelled.
 */
public class ResizeManager extends DefaultDesktopManager {

	private static final long serialVersionUID = 1L;

	private transient JComponent m_resizingFrame;

	@Override
	public void beginResizingFrame(JComponent f, int direction) {
		m_resizingFrame = f;
		super.beginResizingFrame(f, direction);
	}

	@Override
	public void endResizingFrame(JComponent f) {
		super.endResizingFrame(f);
		if (m_resizingFrame == f) {
			m_resizingFrame = null;
		}
	}

	/** The frame being resized, or null. */
	public JComponent getResizingFrame() {
		return m_resizingFrame;
	}

	/** Ends the resize of the frame, if it is the one being resized. */
	public void cancel(JComponent f) {
		if (f != null && m_resizingFrame == f) {
			endResizingFrame(f);
		}
	}
}
