package veldaren;

import javax.swing.AbstractListModel;

/**
 * The items of a {@link ListComboBox}, read from the box's model each time.
 */
class ComboListModel extends AbstractListModel<Object> {

    private final ListComboBox box;

    ComboListModel(ListComboBox box) {
        this.box = box;
    }

    @Override
    public int getSize() {
        return box.getModel().getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return box.getModel().getElementAt(index);
    }
}
