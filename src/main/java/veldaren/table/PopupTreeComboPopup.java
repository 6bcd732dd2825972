package veldaren.table;

/**
 * The route tree popup of a {@link PopupTreeCombo}.
 */
class PopupTreeComboPopup extends DestinationTreePopup {

	PopupTreeComboPopup(PopupTreeCombo combo, Object owner) {
		super(combo, null);
	}
}
