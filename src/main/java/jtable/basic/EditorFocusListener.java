package jtable.basic;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands the focus that the table gains on to the editor of the cell being edited.
 */
final class EditorFocusListener extends FocusAdapter {

    private final InteractiveTable table;

    EditorFocusListener(InteractiveTable table) {
        this.table = table;
    }

    @Override
    public void focusGained(FocusEvent e) {
        Component editor = table.getEditorComponent();
        if (table.isEditing() && editor != null && !e.isTemporary()) {
            editor.requestFocusInWindow();
        }
    }
}
