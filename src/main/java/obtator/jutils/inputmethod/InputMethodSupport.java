package obtator.jutils.inputmethod;

import javax.swing.JComponent;

/**
 * Lets text components take input through the system's input methods.
 */
public final class InputMethodSupport {
	public static final InputMethodSupport INSTANCE = new InputMethodSupport();

	private InputMethodSupport() {
	}

	public JComponent install(JComponent component) {
		component.enableInputMethods(true);
		return component;
	}
}
