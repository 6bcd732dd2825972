/*
 * A RowHeaderTable that hands popup triggers to an outer RowHeaderTable with a mirrored x
 * coordinate. It also drops its fixed preferred size when rows are inserted or deleted.
 */
package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;

class MirroredPopupTable extends RowHeaderTable
{
    final RowHeaderTable outerTable;
    
    MirroredPopupTable(final RowHeaderTable outer, final TableDataModel romodel, final TableColumnModel tableColumnModel) {
        super(romodel, tableColumnModel);
        this.outerTable = outer;
    }
    
    @Override
    protected void onPopupTrigger(final MouseEvent mouseEvent) {
        // The click's distance from the right edge becomes a negative x, e.g. width 80 and x=30
        // forward x=-50, with all other event fields copied.
        final int n = this.getSize().width - mouseEvent.getX();
        final MouseEvent mouseEvent2 = new MouseEvent(mouseEvent.getComponent(), mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiers(), -n, mouseEvent.getY(), mouseEvent.getClickCount(), mouseEvent.isPopupTrigger());
        this.outerTable.onPopupTrigger(mouseEvent2);
    }
    
    @Override
    public void tableChanged(final TableModelEvent tableModelEvent) {
        // Types 1 and -1 are TableModelEvent.INSERT and DELETE; both clear the preferred size so
        // Swing recomputes it before the default handling, and updates pass straight through.
        if (tableModelEvent.getType() == 1) {
            this.setPreferredSize(null);
            super.tableChanged(tableModelEvent);
        }
        else {
            if (tableModelEvent.getType() == -1) {
                this.setPreferredSize(null);
            }
            super.tableChanged(tableModelEvent);
        }
    }
}
