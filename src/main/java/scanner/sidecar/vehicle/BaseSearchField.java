package scanner.sidecar.vehicle;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.font.FontType;

/**
 * The search field of a sidecar: each change of its text is handed to onTextChanged.
 */
public abstract class BaseSearchField extends JTextField {

	protected BaseSearchField() {
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				onTextChanged(getText());
			}

			public void removeUpdate(DocumentEvent e) {
				onTextChanged(getText());
			}

			public void changedUpdate(DocumentEvent e) {
				onTextChanged(getText());
			}
		});
	}

	/** Takes the text as it is after each change. */
	protected abstract void onTextChanged(String text);

	public void setFontType(FontType fontType) {
		setFont(fontType.font());
	}
}
