package jcolumn.portfolio;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * An edit of the field drops the suggestion, which no longer fits what was typed.
 */
class TargetDocumentListener implements DocumentListener {

	private final TargetEditorPanel panel;
	private final TargetCellEditor editor;

	TargetDocumentListener(TargetEditorPanel panel, TargetCellEditor editor) {
		this.panel = panel;
		this.editor = editor;
	}

	public void insertUpdate(DocumentEvent e) {
		edited();
	}

	public void removeUpdate(DocumentEvent e) {
		edited();
	}

	public void changedUpdate(DocumentEvent e) {
	}

	private void edited() {
		if (TargetEditorPanel.getTextField(panel).isFocusOwner()) {
			TargetEditorPanel.getTextField(panel).setSuggestion(null, null);
		}
	}
}
