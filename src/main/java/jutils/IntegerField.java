package jutils;

import javax.swing.JTextField;

/**
 * A text field of a whole number; Integer.MAX_VALUE stands for no value and shows empty.
 */
public class IntegerField extends JTextField {

	public void setValue(int value) {
		setText(value == Integer.MAX_VALUE ? "" : String.valueOf(value));
	}

	/** The number typed; Integer.MAX_VALUE when the text is not a whole number. */
	public int getValue() {
		try {
			return Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}
}
