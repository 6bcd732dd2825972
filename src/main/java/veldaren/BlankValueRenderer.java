/*
 * List cell renderer that shows section separators and blank entries as empty text and passes
 * every other value unchanged to the default label rendering.
 */
package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class BlankValueRenderer extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        Object valueToPass = value;
        // Both marker types are swapped for an empty string, so the default renderer sets empty
        // text instead of the object's toString.
        if (value instanceof SectionSeparator)
            valueToPass = "";
        else if (value instanceof BlankEntry)
            valueToPass = "";
        return super.getListCellRendererComponent(list, valueToPass, index, isSelected,
                cellHasFocus);
    }

    private BlankValueRenderer() {
        super();
    }

    BlankValueRenderer(SectionsRendererAccess access) {
        this();
    }
}
