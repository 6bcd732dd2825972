package jcolumn;

import java.awt.Window;

import javax.swing.SwingUtilities;

import feature.destination.DestinationDialog;

import jclient.Order;
import jclient.TableRow;

import jtable.basic.ColumnTable;

import veldaren.table.ColumnTableModel;

/**
 * The column of an order's destination: where it is routed. The destinations are chosen in a
 * destination dialog, after which the column shows them again.
 */
public class OrderDestColumn extends OrderColumn {

    public OrderDestColumn() {
        super(3090, LiveColumnClass.ORDER);
        setTitle("Destination");
    }

    @Override
    public Object getValue(TableRow row) {
        Order order = row.getOrder();
        return Order.isEmpty(order) ? null : order.getExchange();
    }

    /** Opens the destination dialog of the order; the column's cells show the choice when it closes. */
    public void chooseDestinations(ColumnTable table, ColumnTableModel model, Order order) {
        Window owner = table instanceof java.awt.Component ? SwingUtilities.getWindowAncestor((java.awt.Component) table) : null;
        DestinationDialog dialog = new DestinationDialog(owner, "Destination of " + order.getExchange());
        dialog.addDestinationListener(new OrderDestinationRouter(this, table, model, order));
        dialog.setVisible(true);
    }

    /** The destinations of the order changed: the column's cells are shown again. */
    static void reloadDestinations(OrderDestColumn column, ColumnTable table, ColumnTableModel model, Order order) {
        int index = table.getColumnLayout() == null ? -1 : table.getColumnLayout().getColumns().indexOf(column);
        if (model != null && index >= 0) {
            model.fireColumnChanged(index);
        }
    }
}
