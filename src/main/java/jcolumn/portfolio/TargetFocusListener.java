/*
 * Commits the edited target by stopping the cell editor's editing once focus leaves the editor
 * panel for good.
 */
package jcolumn.portfolio;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * When the focus leaves the editor panel, the edited target is committed.
 */
class TargetFocusListener extends FocusAdapter {

	private final TargetEditorPanel panel;
	private final TargetCellEditor editor;

	TargetFocusListener(TargetEditorPanel panel, TargetCellEditor editor) {
		this.panel = panel;
		this.editor = editor;
	}

	@Override
	public void focusLost(FocusEvent e) {
		Component to = e.getOppositeComponent();
		// Editing goes on after a temporary focus loss, or when focus moves to a component inside
		// the panel; a null opposite component counts as leaving.
		if (!e.isTemporary() && (to == null || !SwingUtilities.isDescendingFrom(to, panel))) {
			editor.stopCellEditing();
		}
	}
}
