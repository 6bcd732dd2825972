package feature.desktop;

import javax.swing.JToggleButton;

/**
 * The button that stands for a desktop window on the desktop tab bar.
 */
public class DesktopTabButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	private final DesktopWindow m_frame;

	public DesktopTabButton(DesktopWindow frame, String title) {
		super(title);
		m_frame = frame;
	}

	/** The desktop window the button stands for. */
	public DesktopWindow getFrame() {
		return m_frame;
	}
}
