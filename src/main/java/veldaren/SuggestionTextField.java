package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import veldaren.table.SuggestionListener;

/**
 * A text field that offers a suggested value: it shows as the tooltip, and the Down key takes it,
 * which its suggestion listeners hear.
 */
public class SuggestionTextField<T> extends JTextField {

	private static final long serialVersionUID = 1L;

	private final List<SuggestionListener<T>> listeners = new CopyOnWriteArrayList<SuggestionListener<T>>();
	private T suggestion;

	public SuggestionTextField() {
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN && suggestion != null) {
					e.consume();
					for (SuggestionListener<T> l : listeners) {
						l.suggestionSelected(suggestion);
					}
				}
			}
		});
	}

	/** Offers the suggestion, shown as the text; null offers none. */
	public void setSuggestion(T suggestion, String text) {
		this.suggestion = suggestion;
		setToolTipText(suggestion == null ? null : text);
	}

	public T getSuggestion() {
		return suggestion;
	}

	public void addSuggestionListener(SuggestionListener<T> listener) {
		listeners.add(listener);
	}

	/** Hears the edits of the text: the listener is kept across changes of the document. */
	public void addEditListener(final DocumentListener listener) {
		getDocument().addDocumentListener(listener);
		addPropertyChangeListener("document", new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				if (evt.getOldValue() instanceof javax.swing.text.Document) {
					((javax.swing.text.Document) evt.getOldValue()).removeDocumentListener(listener);
				}
				getDocument().addDocumentListener(listener);
			}
		});
	}
}
