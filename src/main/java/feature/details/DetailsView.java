package feature.details;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The details section of a tab page: it shows one panel at a time, such as a news story.
 */
public class DetailsView extends JPanel {

	public DetailsView() {
		super(new BorderLayout());
		setVisible(false);
	}

	/** Shows the panel in place of the one shown before. */
	public void showPanel(Component panel) {
		removeAll();
		add(panel, BorderLayout.CENTER);
		setVisible(true);
		revalidate();
		repaint();
	}

	/** Takes the panel away when it is the one shown, and hides the section. */
	public void removePanel(Component panel) {
		if (panel == null || panel.getParent() != this) return;
		remove(panel);
		setVisible(false);
		revalidate();
		repaint();
	}
}
