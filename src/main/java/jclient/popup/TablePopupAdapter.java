package jclient.popup;

import java.beans.PropertyChangeListener;

import jclient.CustomTable;

/**
 * The popup of a table: the listener hears the changes that the popup's items make to the table.
 */
public class TablePopupAdapter extends PopupAdapter {

    public TablePopupAdapter(CustomTable table, PropertyChangeListener listener) {
        table.addPropertyChangeListener(listener);
    }
}
