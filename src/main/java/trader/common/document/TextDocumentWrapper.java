package trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** A text field over a given document, that also reads and writes its text as a whole number. */
public class TextDocumentWrapper extends JTextField {

	public TextDocumentWrapper(Document document) {
		super(document, null, 0);
	}

	/** A field over the document, the given number of columns wide. */
	public TextDocumentWrapper(Document document, int columns) {
		super(document, null, columns);
	}

	/** The text as a number; 0 while the field holds none. */
	public double getValue() {
		try {
			return Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A field of the given width in columns.
	 *
	 * @param opaque whether the field paints its background
	 */
	public static TextDocumentWrapper create(int columns, boolean opaque) {
		TextDocumentWrapper field = new TextDocumentWrapper(new PlainDocument());
		field.setColumns(columns);
		field.setOpaque(opaque);
		return field;
	}

	/** The text as a whole number; 0 while the field holds none. */
	public int intValue() {
		try {
			return Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setIntValue(int value) {
		setText(String.valueOf(value));
	}

	public void setValue(int value) {
		setIntValue(value);
	}
}
