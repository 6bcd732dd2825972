package veldaren.table;

/**
 * The route tree popup of a {@link PlainTreeCombo}.
 */
class PlainTreePopup extends DestinationTreePopup {

	PlainTreePopup(PlainTreeCombo combo, Object settings) {
		super(combo, settings);
	}
}
