package jcolumn.portfolio;

import java.awt.Component;

import veldaren.table.SuggestionAdapter;

/**
 * Responds to editor changes by echoing the selected value to the target
 * percentage holding the focus.
 */
class TargetEditListener extends SuggestionAdapter {
	/**
	 * The panel whose text field receives the selected value.
	 */
	final TargetEditorPanel panel;

	/**
	 * Constructor.
	 */
	TargetEditListener(
			final TargetEditorPanel panel,
			final Component textField) {
		super(textField);
		this.panel = panel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void suggestionSelected(jcolumn.model.Suggestion t) {
		// The chosen text is put into the field first, then the owning editor is asked to stop
		// editing.
		TargetEditorPanel.getTextField(panel).setText(t.getText());
		panel.editor.stopCellEditing();
	}
}
