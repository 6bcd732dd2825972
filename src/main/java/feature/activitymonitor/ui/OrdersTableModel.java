package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.List;

import feature.activitymonitor.ActivityMonitorData;

import jclient.AppContext;
import jclient.BaseTableModel;
import jclient.Order;
import jclient.SimpleRow;
import jclient.TableRow;

import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

import pelbetec.selection.Context;

/**
 * The orders of the orders view, a row each: the live ones or all, as its filter says. While
 * frozen, the model keeps the orders it shows.
 */
class OrdersTableModel extends BaseTableModel {

    private final OrdersActivityView view;
    private final ActivityMonitorData data;
    private final List<Order> orders = new ArrayList<Order>();
    private boolean frozen;

    OrdersTableModel(Layout layout, LayoutTableOptions options, boolean editable, OrdersActivityView view,
            ActivityMonitorData data) {
        super(layout, options, editable);
        this.view = view;
        this.data = data;
    }

    @Override
    public Context getSelectionContext() {
        return Context.ACTIVITY_MONITOR_ORDERS;
    }

    /** The live orders, or all the orders when the view's filter is ALL. */
    @Override
    public boolean acceptsOrder(Order order) {
        return view.getFilterType() == OrdersFilterType.ALL || order.isActive();
    }

    /** Takes the orders of the client again. */
    void reload() {
        if (frozen || isDestroyed()) {
            return;
        }
        orders.clear();
        getRows().clear();
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            if (acceptsOrder(order)) {
                orders.add(order);
                getRows().appendItem(new SimpleRow(order));
            }
        }
        fireTableDataChanged();
    }

    void setFrozen(boolean frozen) {
        this.frozen = frozen;
        if (!frozen) {
            reload();
        }
    }

    /** The rows are measured and drawn again in the new font. */
    void onFontUpdated() {
        fireTableDataChanged();
    }

    List<Order> getOrders() {
        return orders;
    }

    TableRow[] getRowArray() {
        List<TableRow> rows = getRows().getRows();
        return rows.toArray(new TableRow[rows.size()]);
    }

    @Override
    public String toString() {
        return "OrdersTableModel[" + data.getIndex() + ": " + orders.size() + " orders]";
    }
}
