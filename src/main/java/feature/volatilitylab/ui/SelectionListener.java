package feature.volatilitylab.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Picking expiries in the list by hand makes the selection a custom one.
 */
class SelectionListener implements ListSelectionListener {

	final ExpirySelectionPanel owner;

	SelectionListener(ExpirySelectionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting() && !ExpirySelectionPanel.getUpdating(owner).get()) {
			ExpirySelectionPanel.getCustomButton(owner).setSelected(true);
		}
	}
}
