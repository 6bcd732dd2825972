package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener2 implements ActionListener {

	final OrderPanel owner;
	
	ResetActionListener2(OrderPanel owner) { this.owner = owner; }
	
	/**
	 * Clears input fields only; the model is left unchanged.
	 */
	@Override public void actionPerformed(ActionEvent e) { OrderPanel.clearFields(owner); }
}
