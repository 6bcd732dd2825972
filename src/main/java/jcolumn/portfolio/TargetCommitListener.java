package jcolumn.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the field or a choice of unit commits the edited target.
 */
class TargetCommitListener implements ActionListener {

	private final TargetEditorPanel panel;
	private final TargetCellEditor editor;

	TargetCommitListener(TargetEditorPanel panel, TargetCellEditor editor) {
		this.panel = panel;
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		if (panel.isShowing()) {
			editor.stopCellEditing();
		}
	}
}
