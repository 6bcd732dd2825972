package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box choosing a mode among a fixed set of items.
 */
public class ModeComboBox<E> extends JComboBox<E> {

    public ModeComboBox() {
        super();
    }

    public ModeComboBox(ComboBoxModel<E> model) {
        super(model);
    }

    /** Selects the item, as the user would. */
    public void selectItem(E item) {
        setSelectedItem(item);
    }

    /** Replaces the items; the selection is kept when the new items still hold it. */
    public void setItems(E[] items) {
        Object selected = getSelectedItem();
        setModel(new DefaultComboBoxModel<E>(items));
        if (selected != null) {
            setSelectedItem(selected);
        }
    }
}
