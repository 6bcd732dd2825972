package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import feature.activitymonitor.ActivityMonitorData;

import jalrotor.def.AccountSpec;

import jattrib.attribs.history.CompletedEventType;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderFieldColumn;
import jclient.OrderSetListener;
import jclient.TableRow;

import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

import pelbetec.selection.Context;

import trader.cm.AccountMatcher;

/**
 * The orders of the orders view, a row each, in the columns of the order fields: the live ones or
 * all, as its filter says. It shows them again when an order comes or its status changes; while
 * frozen, the model keeps the orders it shows.
 */
class OrdersTableModel extends ActivityTableModel {

    private final OrdersActivityView view;
    private final ActivityMonitorData data;
    private final List<Order> orders = new ArrayList<Order>();
    private boolean frozen;
    private Set<CompletedEventType> completedTypes;
    private final AtomicBoolean reloadPending = new AtomicBoolean();
    private final Follower follower = new Follower();

    OrdersTableModel(Layout layout, LayoutTableOptions options, boolean editable, OrdersActivityView view,
            ActivityMonitorData data) {
        super(OrderFieldColumn.withOrderColumns(layout), options, editable);
        this.view = view;
        this.data = data;
        AppContext.getInstance().getOrders().addListener(follower);
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            order.addStatusObserver(follower);
        }
    }

    @Override
    public Context getSelectionContext() {
        return Context.ACTIVITY_MONITOR_ORDERS;
    }

    /**
     * The live orders, or all the orders when the view's filter is ALL, the ended ones of the types
     * chosen; those of the account chosen (an order that names none goes to the default account).
     */
    @Override
    public boolean acceptsOrder(Order order) {
        AccountSpec account = AccountSpec.isEmpty(order.getAccountSpec()) ? AppContext.getInstance().getAccountManager().getDefaultAccount() : order.getAccountSpec();
        return AccountMatcher.matches(AppContext.getInstance().getAccountFilter(), account) && (order.isActive()
                || view.getFilterType() == OrdersFilterType.ALL
                && (completedTypes == null || completedType(order) == null || completedTypes.contains(completedType(order))));
    }

    /** Shows the ended orders of these types alone (the check list of the view's popup). */
    void setCompletedTypes(Set<CompletedEventType> types) {
        completedTypes = new HashSet<CompletedEventType>(types);
        reload();
    }

    /** How the order ended, from its FIX status: filled, cancelled, rejected or expired; else null. */
    static CompletedEventType completedType(Order order) {
        int i = "248C".indexOf(order.getStatus());
        return i < 0 ? null : new CompletedEventType[] { CompletedEventType.FILLED, CompletedEventType.CANCELLED,
                CompletedEventType.REJECTED, CompletedEventType.EXPIRED }[i];
    }

    /** Takes the orders of the client again. */
    void reload() {
        if (frozen || isDestroyed()) {
            return;
        }
        orders.clear();
        for (TableRow row : getRows().getRows()) {
            statusTracker.onRowRemoved(row);
        }
        getRows().clear();
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            if (acceptsOrder(order)) {
                orders.add(order);
                TableRow row = new jclient.OrderTableRow(this, order, order.getArticle());
                getRows().appendItem(row);
                statusTracker.onRowAdded(row);
            }
        }
        fireTableDataChanged();
    }

    /** Shows the orders again on the event thread; the requests made meanwhile make one. */
    void scheduleReload() {
        if (reloadPending.compareAndSet(false, true)) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    reloadPending.set(false);
                    reload();
                }
            });
        }
    }

    @Override
    public void destroy() {
        AppContext.getInstance().getOrders().removeListener(follower);
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            order.removeStatusObserver(follower);
        }
        super.destroy();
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

    /** Hears of the orders that come and go, and of the statuses of each. */
    private final class Follower implements OrderSetListener, Observer {
        public void ordersCleared() {
            scheduleReload();
        }

        public void orderAdded(Order order, boolean open) {
            order.addStatusObserver(this);
            scheduleReload();
        }

        public void orderRemoved(Order order) {
            order.removeStatusObserver(this);
            scheduleReload();
        }

        public void update(Observable source, Object change) {
            scheduleReload();
        }
    }
}
