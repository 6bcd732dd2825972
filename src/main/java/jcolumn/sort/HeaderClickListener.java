package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jtable.basic.IColumn;

/**
 * Forwards left clicks on the table header to the owning {@link TableSortSupport}.
 */
class HeaderClickListener extends MouseAdapter {

    /** The owning sort support. */
    final TableSortSupport owner;

    /**
     * Instantiates a new header click listener.
     * 
     * @param owner the owner
     */
    HeaderClickListener(TableSortSupport owner) {
        this.owner = owner;
    }

    /**
     * Called when the header was clicked. Calls {@link TableSortSupport#handleClick(TableSortSupport, java.awt.event.MouseEvent)}
     * unless the click hit an {@link IColumn}.
     * 
     * @param e the {@link java.awt.event.MouseEvent}
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Only left clicks change the sort; other buttons are ignored.
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Clicks that resolve to an IColumn are left to that column and never reach
            // handleClick.
            if (!(TableSortSupport.findColumnFor(owner, e) instanceof IColumn)) {
                TableSortSupport.handleClick(owner, e);
            }
        }
    }
}
