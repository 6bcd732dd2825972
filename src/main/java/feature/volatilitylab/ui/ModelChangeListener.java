package feature.volatilitylab.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies a new month count of the expiry selection to the model and shows the result.
 */
class ModelChangeListener implements ChangeListener {

	final ExpirySelectionPanel owner;

	final ExpiryListModel model;

	ModelChangeListener(ExpirySelectionPanel owner, ExpiryListModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (!ExpirySelectionPanel.getUpdating(owner).get()) {
			ExpirySelectionPanel.reloadFrom(owner, model);
		}
	}
}
