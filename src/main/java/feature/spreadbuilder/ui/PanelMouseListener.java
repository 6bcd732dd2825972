package feature.spreadbuilder.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A click on the spread builder panel beside its legs clears the selected leg.
 */
class PanelMouseListener extends MouseAdapter {

    final SpreadBuilderPanel owner;

    PanelMouseListener(SpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (owner.getTable() instanceof JTable) {
            ((JTable) owner.getTable()).clearSelection();
        }
    }
}
