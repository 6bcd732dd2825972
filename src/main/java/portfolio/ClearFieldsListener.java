/*
 * Action listener that clears an OrderPanel's fields through OrderPanel.clearFields each time it
 * fires.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFieldsListener implements ActionListener {

	final OrderPanel owner;
	
	ClearFieldsListener(OrderPanel owner) { this.owner = owner; }
	
	@Override public void actionPerformed(ActionEvent e) { OrderPanel.clearFields(owner); }
}
