package veldaren.table;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Component UI delegate of the destination tree {@link ComboBox}.
 */
public class DestinationTreeComboUI extends JtsComboBoxUI {

	/**
	 * The combo this delegate serves; it is passed to every popup created by createPopup().
	 */
	private final ComboBox m_destinationTreeCombo;

	/**
	 * Create new instance
	 * 
	 * @param comboBox destination tree combo instance
	 */
	public DestinationTreeComboUI(ComboBox comboBox) {
		m_destinationTreeCombo = comboBox;
	}

	@Override
	protected ComboPopup createPopup() {
		// No settings object is passed here. setPopupFlag casts this.popup to
		// DestinationTreePopup, so it depends on this method's return type.
		return new DestinationTreePopup(this.m_destinationTreeCombo, null);
	}

	/**
	 * Update popup flag.
	 * @param value the flag value passed to the popup
	 */
	void setPopupFlag(boolean value) {
		((DestinationTreePopup) this.popup).setPopupFlag(value);
	}

}
