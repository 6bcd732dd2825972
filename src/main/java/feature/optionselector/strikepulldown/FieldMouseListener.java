package feature.optionselector.strikepulldown;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;

/**
 * Highlights a custom value row while the mouse is over it and puts the caret in its field when
 * the row is clicked.
 */
class FieldMouseListener extends MouseAdapter {

    private final NumberMenuItem item;

    FieldMouseListener(NumberMenuItem item) {
        this.item = item;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        item.menuSelectionChanged(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        item.menuSelectionChanged(false);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        JFormattedTextField field = NumberMenuItem.getTextField(item);
        field.requestFocusInWindow();
        if (e.getSource() != field) {
            field.selectAll();
        }
    }

}
