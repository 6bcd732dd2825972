/*
 * Action listener that resets the OrderPanel's model and then clears its fields, in that order.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshResetListener implements ActionListener {

	final OrderPanel owner;
	
	RefreshResetListener(OrderPanel owner) { this.owner = owner; }
	
	@Override public void actionPerformed(ActionEvent e) { OrderPanel.getModel(owner).reset(); OrderPanel.clearFields(owner); }
}
