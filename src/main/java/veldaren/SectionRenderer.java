package veldaren;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JSeparator;

/**
 * The renderer of a {@link SectionsComboBox}: a {@link SectionSeparator} is drawn as a line in
 * the list, and empty in the box itself; the other items as the blank value renderer draws them.
 */
class SectionRenderer extends BlankValueRenderer {

    SectionRenderer(SectionsRendererAccess access) {
        super(access);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        if (value instanceof SectionSeparator && index >= 0) {
            return new JSeparator();
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
