package feature.crossentry;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import jalrotor.AccountComboModel;

/**
 * A panel whose input is the combo box of an account combo model; the popup of the box is opened
 * on demand.
 */
class ComboPanel extends JPanel {
	final Component input;
	final AccountComboModel popupState;

	ComboPanel(AccountComboModel popupState) {
		super(new BorderLayout());
		this.popupState = popupState;
		this.input = popupState.getComboBox();
		add(input, BorderLayout.CENTER);
	}
}
