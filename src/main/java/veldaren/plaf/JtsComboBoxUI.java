package veldaren.plaf;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI of the application's combos.
 */
public class JtsComboBoxUI extends BasicComboBoxUI {

    /** Scrolls the popup list so that the item at the index stands in its middle. */
    public void centerOn(int index) {
        if (popup == null || index < 0) {
            return;
        }
        JList list = popup.getList();
        int visible = Math.max(1, comboBox.getMaximumRowCount());
        int first = Math.max(0, index - visible / 2);
        int last = Math.min(list.getModel().getSize() - 1, first + visible - 1);
        if (last >= first) {
            list.ensureIndexIsVisible(first);
            list.ensureIndexIsVisible(last);
        }
    }
}
