package veldaren;

import javax.swing.JTextField;

/**
 * A text field for a value that the user types.
 */
public class InputField extends JTextField {
	private static final long serialVersionUID = 1L;

	public InputField(int columns) {
		super(columns);
	}
}
