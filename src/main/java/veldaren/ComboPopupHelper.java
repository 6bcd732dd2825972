package veldaren;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Keeps the popup of a combo box at least as wide as the widest of its items.
 */
class ComboPopupHelper {

    private final JComboBox<?> combo;

    ComboPopupHelper(JComboBox<?> combo) {
        this.combo = combo;
    }

    /** Widens the popup's scroll pane to the list's preferred width, and never below the box. */
    void update() {
        Object child = combo.getAccessibleContext().getAccessibleChild(0);
        if (!(child instanceof ComboPopup)) {
            return;
        }
        JList<?> list = ((ComboPopup) child).getList();
        JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
        if (scroll == null) {
            return;
        }
        Dimension size = scroll.getPreferredSize();
        size.width = Math.max(combo.getWidth(), list.getPreferredSize().width
                + scroll.getVerticalScrollBar().getPreferredSize().width);
        scroll.setPreferredSize(size);
        scroll.setMaximumSize(size);
    }
}
