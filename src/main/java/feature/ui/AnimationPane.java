package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * The pane that holds a popup's view while the popup animates: it has the popup's size and
 * takes the view in when attached, above the layered pane that shows it.
 */
public class AnimationPane extends JPanel {

	private JLayeredPane layeredPane;

	public AnimationPane(Dimension size, boolean opaque) {
		super(new BorderLayout());
		setOpaque(opaque);
		setPreferredSize(new Dimension(size));
		setSize(size);
	}

	/** Takes the view in, to be shown over the layered pane. */
	public void attach(Component view, JLayeredPane pane) {
		layeredPane = pane;
		removeAll();
		add(view, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	/** The layered pane that the pane was last attached over; null before it is attached. */
	public JLayeredPane getLayeredPane() {
		return layeredPane;
	}
}
