package veldaren.contract;

import javax.swing.JLabel;

/**
 * Makes the small components of the panels at the top of a tab view.
 */
public final class ContractComponents {

	private ContractComponents() {
	}

	/** An empty label, in the panel's foreground, with a little room on its right. */
	public static JLabel createLabel() {
		JLabel label = new JLabel();
		label.setOpaque(false);
		label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 3));
		return label;
	}
}
