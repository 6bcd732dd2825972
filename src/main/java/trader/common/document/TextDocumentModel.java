package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A document that takes only the characters of a number: digits, and a point and sign as allowed. */
public class TextDocumentModel extends PlainDocument {
	private final boolean decimal;
	private final boolean signed;

	public TextDocumentModel(boolean decimal, boolean signed) {
		this.decimal = decimal;
		this.signed = signed;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			boolean ok = Character.isDigit(c) || (decimal && c == '.') || (signed && c == '-' && offs + i == 0);
			if (!ok) {
				return;
			}
		}
		super.insertString(offs, str, a);
	}
}
