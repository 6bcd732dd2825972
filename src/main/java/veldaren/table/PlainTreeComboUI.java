/*
 * Combo UI delegate that creates a PlainTreePopup with the shared popup settings, stores it on the
 * outer combo, then returns that stored popup.
 */
package veldaren.table;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.FeatureComboUI;

class PlainTreeComboUI extends FeatureComboUI {
	final PlainTreeCombo this$0;

	PlainTreeComboUI(PlainTreeCombo $outer) {
		this.this$0 = $outer;
	}

	@Override
	protected ComboPopup createPopup() {
		PlainTreeCombo.setPopup(this.this$0, new PlainTreePopup(this.this$0, PlainTreeCombo.getPopupSettings()));
		return PlainTreeCombo.getPopup(this.this$0);
	}
}
