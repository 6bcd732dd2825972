package obtator.jclient;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Holder of the advanced login settings; hidden until the advanced toggle is selected.
 */
class AdvancedPanel extends JPanel {
	AdvancedPanel() {
		super(new BorderLayout());
		setVisible(false);
	}
}
