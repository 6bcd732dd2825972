package veldaren;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box whose items are replaced as a whole, and whose popup is kept as wide as its widest
 * item.
 */
public class QComboBox<T> extends JComboBox<T> {

    private final ComboPopupHelper popupHelper = new ComboPopupHelper(this);

    /** Replaces the items; the selected item stays when it is among the new ones. */
    public void setItems(List<T> items) {
        Object selected = getSelectedItem();
        DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
        for (T item : items) {
            model.addElement(item);
        }
        if (selected != null && items.contains(selected)) {
            model.setSelectedItem(selected);
        }
        setModel(model);
    }

    static ComboPopupHelper getPopupHelper(QComboBox<?> box) {
        return box.popupHelper;
    }
}
