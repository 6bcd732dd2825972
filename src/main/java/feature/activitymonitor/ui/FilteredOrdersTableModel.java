package feature.activitymonitor.ui;

import feature.activitymonitor.ComponentActions;

import jclient.Order;
import jclient.SimpleRow;

import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

/**
 * A table of orders of an activity view: it shows the orders it accepts, one row each, in the
 * columns of its layout. It is made for the view and the actions of the component it stands in.
 */
public abstract class FilteredOrdersTableModel extends ActivityTableModel {

    protected FilteredOrdersTableModel(Layout layout, LayoutTableOptions options, boolean editable, OrdersActivityView view,
            ComponentActions componentActions) {
        super(layout, options, editable);
    }

    /** The id the table's settings are kept under. */
    public abstract int getTableId();

    /** Whether the table shows the order. */
    public abstract boolean accepts(Order order);

    @Override
    public boolean acceptsOrder(Order order) {
        return accepts(order);
    }

    /** Adds the row of the order, when the table accepts it. */
    public void addRow(Order order) {
        if (!accepts(order)) {
            return;
        }
        SimpleRow row = new SimpleRow(order);
        row.setOrder(order);
        getRows().appendItem(row);
        statusTracker.onRowAdded(row);
        fireTableDataChanged();
    }
}
