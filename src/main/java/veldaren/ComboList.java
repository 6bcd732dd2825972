/*
 * A JList that shows the items of a ListComboBox through a ComboListModel built from it, and draws
 * every cell with the renderer ListComboBox.rendererOf gives for that box. Mouse events that
 * arrive with the control key down are re-created without the control flag before the list's own
 * handling sees them.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

public class ComboList extends JList {
    final ListComboBox s;

    public ComboList(ListComboBox s) {
        super(new ComboListModel(s));
        this.s = s;
    }

    @SuppressWarnings("unchecked")
    public ListCellRenderer getCellRenderer() {
        return ListComboBox.rendererOf(s);
    }

    @SuppressWarnings("unchecked")
    public void setModel(ListModel o) {
        // A ComboListModel is ignored and the current model stays. Any other ComboBoxModel is
        // replaced by a fresh ComboListModel of s, and models of any other type are dropped
        // without effect.
        if (o instanceof ComboListModel) return;
        if (o instanceof ComboBoxModel) {
            super.setModel(new ComboListModel(s));

        }
    }

    public void processMouseEvent(final MouseEvent e) {
        // flip the control modifier of the event
        if (e.isControlDown()) {
            // Since control is down, the XOR with CTRL_MASK clears the flag. A new MouseEvent is
            // built because the modifiers of an existing event have no setter.
            super.processMouseEvent(
                    new MouseEvent(
                            (Component) e.getSource(),
                            e.getID(),
                            e.getWhen(),
                            e.getModifiers()^InputEvent.CTRL_MASK,
                            e.getX(),
                            e.getY(),
                            e.getClickCount(),
                            e.isPopupTrigger()
                    )
            );
        } else {
            super.processMouseEvent(e);
        }
    }
}
