package feature.chainbuilder;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The header's hide button: takes the titled panel out of sight and lays out its parent again.
 */
class HideActionListener implements ActionListener {

	final TitledChainPanel panel;

	HideActionListener(TitledChainPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.setVisible(false);
		Container parent = panel.getParent();
		if (parent != null) {
			parent.revalidate();
			parent.repaint();
		}
	}
}
