package veldaren;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

/**
 * A combo box whose popup list is a {@link ComboList}: the list shows the box's items with the
 * box's renderer.
 */
public class ListComboBox extends JComboBox<Object> {

    static ListCellRenderer rendererOf(ListComboBox box) {
        return box.getRenderer();
    }
}
