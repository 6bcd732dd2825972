/*
 * Combo UI delegate whose popup is a PopupTreeComboPopup, with the outer combo passed as both
 * constructor arguments.
 */
package veldaren.table;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

class PopupTreeComboUI extends JtsComboBoxUI {
	final PopupTreeCombo this$0;

	PopupTreeComboUI(PopupTreeCombo $outer) {
		this.this$0 = $outer;
	}

	@Override
	protected ComboPopup createPopup() {
		return new PopupTreeComboPopup(this.this$0, this.this$0);
	}
}
