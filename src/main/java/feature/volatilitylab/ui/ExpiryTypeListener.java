/*
 * Handles a radio button of the expiry selection becoming selected. It maps the button to an
 * expiry type and stores that type on the owner panel. It enables the month count spinner only for
 * the next-months type, and reloads the owner's list from the model unless the type is custom.
 */
package feature.volatilitylab.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JSpinner;

import feature.volatilitylab.base.OptionExpiresSetting;

/**
 * Switches the expiry selection to the type of the radio button chosen: the count spinner is
 * only active for the next monthly expiries.
 */
class ExpiryTypeListener implements ItemListener {

	final ExpirySelectionPanel owner;

	final JSpinner spinner;

	final ExpiryListModel model;

	ExpiryTypeListener(ExpirySelectionPanel owner, JSpinner spinner, ExpiryListModel model) {
		this.owner = owner;
		this.spinner = spinner;
		this.model = model;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so only the newly selected button sets the type.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		// Any source other than the all or next buttons counts as custom.
		OptionExpiresSetting.ExpiryType type;
		if (e.getSource() == ExpirySelectionPanel.getAllExpiriesButton(owner)) {
			type = OptionExpiresSetting.ExpiryType.ALL;
		} else if (e.getSource() == ExpirySelectionPanel.getNextButton(owner)) {
			type = OptionExpiresSetting.ExpiryType.NEXT_N_MONTH;
		} else {
			type = OptionExpiresSetting.ExpiryType.CUSTOM;
		}
		ExpirySelectionPanel.setExpiryType(owner, type);
		spinner.setEnabled(type == OptionExpiresSetting.ExpiryType.NEXT_N_MONTH);
		// A custom choice keeps the hand-picked list instead of reloading it from the model.
		if (type != OptionExpiresSetting.ExpiryType.CUSTOM) {
			ExpirySelectionPanel.reloadFrom(owner, model);
		}
	}
}
