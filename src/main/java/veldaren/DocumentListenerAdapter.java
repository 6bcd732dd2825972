package veldaren;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A document listener that hears every kind of change of the document as one call. */
public abstract class DocumentListenerAdapter implements DocumentListener {

	/** The text of the document changed: inserted, removed or restyled. */
	public abstract void documentChanged();

	@Override
	public void insertUpdate(DocumentEvent e) {
		documentChanged();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		documentChanged();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		documentChanged();
	}
}
