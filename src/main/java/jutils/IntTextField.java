package jutils;

import javax.swing.JTextField;

/**
 * A text field that holds a whole number.
 */
public class IntTextField extends JTextField {

	public IntTextField(int columns) {
		super(columns);
	}

	/** The number in the field; Integer.MAX_VALUE when it is blank or holds no whole number. */
	public int getNumber() {
		String text = super.getText().trim();
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	public int getIntValue() {
		return getNumber();
	}

	public void setIntValue(int value) {
		setText(String.valueOf(value));
	}
}
