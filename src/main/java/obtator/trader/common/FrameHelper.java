/*
 * Makes Escape close a frame the way its close box would: the constructor binds Escape on the root
 * pane for the whole focused window, and the action posts a window-closing event to the frame.
 */
package obtator.trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Common handling of a top-level frame: Escape closes it as its close box would.
 */
public class FrameHelper implements ActionListener {
	private final JFrame frame;

	public FrameHelper(JFrame frame) {
		this.frame = frame;
		frame.getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Sending WINDOW_CLOSING lets the frame's close operation and window listeners decide the
		// outcome.
		this.frame.dispatchEvent(new WindowEvent(this.frame, WindowEvent.WINDOW_CLOSING));
	}
}
