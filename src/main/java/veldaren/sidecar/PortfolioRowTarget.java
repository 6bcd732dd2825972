/*
 * Anchors a sidecar to one PortfolioRow: each call looks up the row's current index in the model,
 * so the anchor follows the row when rows move. Its bounds are the row rectangle narrowed to at
 * most 40 pixels.
 */
package veldaren.sidecar;

import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;

import java.awt.Rectangle;

import jtable.basic.RowHeaderTable;

public class PortfolioRowTarget implements SidecarRowAnchor {
    private final PortfolioTable table;
    private final PortfolioRow row;
    private final PortfolioTableModel model;

    @Override
    public RowHeaderTable<?> getTable() {
        return table;
    }

    public PortfolioRowTarget(PortfolioTable table, PortfolioRow row) {
        this.table = table;
        // The table's model must be a PortfolioTableModel or this cast throws ClassCastException.
        this.model = (PortfolioTableModel) table.getModel();
        this.row = row;
    }

    @Override
    public Rectangle getBounds() {
        Rectangle rc = getTable().rowRect(model.getRowIndex(row));
        rc.width = Math.min(rc.width, 40);
        return rc;
    }

    @Override
    public boolean isRowVisible() {
    	// With swapped false any index of zero or more counts as visible: index 5 becomes 1 and
    	// gives true, while -1 becomes 0 and gives false. With swapped true the raw index's lowest
    	// bit decides.
    	boolean b = SidecarDialog.swapped;
    	
    	int i = model.getRowIndex(row);
    	if(!b) {
    		i = (i >= 0) ? 1 : 0;
    	}
    	
        return (i & 1) != 0;
    }
}
