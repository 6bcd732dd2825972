package feature.configure.panels.custom.monitored_panels;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** The text of a port field: digits only; anything else typed into it is dropped. */
class NumericDocument extends PlainDocument {
	@Override
	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		if (text == null) {
			return;
		}
		StringBuilder digits = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (Character.isDigit(c)) {
				digits.append(c);
			}
		}
		super.insertString(offset, digits.toString(), attributes);
	}
}
