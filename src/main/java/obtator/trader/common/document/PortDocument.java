package obtator.trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A field that takes a port number: digits only, up to the given length.
 */
public class PortDocument extends JTextField {
	private PortDocument(final int maxLength, boolean rightAligned) {
		super(maxLength);
		setDocument(new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str != null && str.matches("[0-9]*") && getLength() + str.length() <= maxLength) {
					super.insertString(offs, str, a);
				}
			}
		});
		if (rightAligned) {
			setHorizontalAlignment(RIGHT);
		}
	}

	public static PortDocument create(int maxLength, boolean rightAligned) {
		return new PortDocument(maxLength, rightAligned);
	}

	/** The port, or 0 while the field is empty. */
	public int getValue() {
		String text = getText();
		return text.length() == 0 ? 0 : Integer.parseInt(text);
	}

	public void setValue(int port) {
		setText(Integer.toString(port));
	}
}
