package feature.volatilitylab.ui;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A window that shows a component below its anchor and goes away when it loses the focus; the
 * close task runs when it goes.
 *
 * @param <T> the component shown
 */
public class PopupWindow<T extends JComponent> extends JWindow {

	private static final long serialVersionUID = 1L;

	private final JComponent m_anchor;

	private final T m_content;

	public PopupWindow(JComponent anchor, T content, final Runnable onClose) {
		super(SwingUtilities.getWindowAncestor(anchor));
		m_anchor = anchor;
		m_content = content;
		getContentPane().add(content, BorderLayout.CENTER);
		pack();
		addWindowFocusListener(new WindowAdapter() {
			@Override
			public void windowLostFocus(WindowEvent e) {
				setVisible(false);
			}
		});
		addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentHidden(java.awt.event.ComponentEvent e) {
				if (onClose != null) {
					onClose.run();
				}
			}
		});
	}

	public T getContent() {
		return m_content;
	}

	/** Opens below the anchor. */
	@Override
	public void setVisible(boolean visible) {
		if (visible && m_anchor.isShowing()) {
			Point p = m_anchor.getLocationOnScreen();
			setLocation(p.x, p.y + m_anchor.getHeight());
		}
		super.setVisible(visible);
	}
}
