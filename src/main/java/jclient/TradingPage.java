package jclient;

import java.util.Vector;

import belvalio.AbstractContent;
import belvalio.ShowOrderType;

import feature.font.FontSettings;

import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

import trader.common.TabOwner;

/**
 * A page of orders: the client's orders, one row each, in the columns of a layout. Orders reach
 * the page through handleOrder, which a page filters and queues as page events; the events are
 * worked off on the event thread (processEvent), which adds and removes the rows.
 */
public abstract class TradingPage extends BaseTableModel {

    /** Queues the events of the page and works them off, one after the other, on the event thread. */
    public final class EventQueue {
        private final Queue queue = new Queue();

        public void post(final PageEvent event) {
            queue.post(new Runnable() {
                public void run() {
                    processEvent(event);
                }
            });
        }
    }

    private final EventQueue messageQueue = new EventQueue();
    private final AbstractContent content = new AbstractContent() {
    };
    /** Each status the server gives an order reaches the page as the order does. */
    private final java.util.Observer statusObserver = new java.util.Observer() {
        public void update(java.util.Observable source, Object order) {
            handleOrder((Order) order);
        }
    };
    private final OrderSetListener orderListener = new OrderSetListener() {
        public void ordersCleared() {
        }

        public void orderAdded(Order order, boolean open) {
            order.addStatusObserver(statusObserver);
            handleOrder(order);
        }

        public void orderRemoved(Order order) {
            order.removeStatusObserver(statusObserver);
            handleOrder(order);
        }
    };
    private OrderController controller;
    private int mode;
    private ShowOrderType showOrderType = ShowOrderType.SHOW_WORKING_ORDERS;
    private String title;
    private boolean locked;
    private boolean alternateMode;

    protected TradingPage(Layout layout, LayoutTableOptions options, boolean editable) {
        super(layout, options, editable);
    }

    /** Told of each order of the client that was placed or changed. */
    public abstract void handleOrder(Order order);

    /** Works off an event of the page's queue, on the event thread. */
    protected abstract void processEvent(PageEvent event);

    public boolean showsAllOrders() {
        return showOrderType == ShowOrderType.SHOW_ALL_ORDERS;
    }

    /** Whether orders can be changed and cancelled from the page. */
    public boolean supportsOrderActions() {
        return false;
    }

    public boolean allowsTrading() {
        return supportsOrderActions() && getApp().getPermissions().allowsTradingAction();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setShowOrderType(ShowOrderType type) {
        showOrderType = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public TabOwner getOwner() {
        return getApp().getTabManager();
    }

    /** Acts on the orders selected in the page. */
    public synchronized OrderController getController() {
        if (controller == null) {
            controller = new OrderController(this);
        }
        return controller;
    }

    public EventQueue getMessageQueue() {
        return messageQueue;
    }

    public AbstractContent getContent() {
        return content;
    }

    public FontSettings getFontSettings() {
        return new FontSettings(FontSettings.BASE_FONT);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isAlternateMode() {
        return alternateMode;
    }

    /** The page shows its extended (alternate) view. */
    public void setAlternateMode(boolean alternateMode) {
        this.alternateMode = alternateMode;
    }

    /**
     * The page is shown: it becomes the active page, takes the client's orders as they are, and
     * hears of them from now on.
     */
    public void activate() {
        getApp().getTabManager().setActivePage(this);
        Orders orders = getApp().getOrders();
        orders.addListener(orderListener);
        for (Order order : new java.util.ArrayList<Order>(orders.getAll())) {
            orderListener.orderAdded(order, order.isActive());
        }
    }

    /** The page is closed: it hears of no more orders. */
    public void deactivate() {
        getApp().getOrders().removeListener(orderListener);
        for (Order order : new java.util.ArrayList<Order>(getApp().getOrders().getAll())) {
            order.removeStatusObserver(statusObserver);
        }
        if (getApp().getTabManager().getActivePage() == this) {
            getApp().getTabManager().setActivePage(null);
        }
    }

    /** Shows the orders again. */
    public void refresh() {
        fireTableDataChanged();
    }

    public String getStatusText() {
        return getRowCount() + " orders";
    }

    /** Adds a row for each contract. */
    public void addRows(Vector<Article> articles) {
        for (Article article : articles) {
            TableRow row = new TableRow();
            row.setArticle(article);
            addRow(row);
        }
    }

    /** The contract of the row; null when there is no such row. */
    public Article getRow(int row) {
        return row < 0 || row >= getRowCount() ? null : getRows().get(row).getArticle();
    }

    /** The order of the row; null for a row without one. */
    public Order getOrderAt(int row) {
        return row < 0 || row >= getRowCount() ? null : getRows().get(row).getOrder();
    }

    protected boolean isChildOrder(Order order) {
        return order.isChild();
    }

    /** Shows the row of the parent again after a change of its child. */
    protected void updateParent(Order child, int parentId, boolean refresh) {
        int row = indexOf(parentId);
        if (row >= 0 && refresh) {
            fireTableRowsUpdated(row, row);
        }
    }

    protected boolean containsOrder(long orderId) {
        return indexOf(orderId) >= 0;
    }

    protected void removeOrder(long orderId) {
        int row = indexOf(orderId);
        if (row >= 0) {
            getRows().remove(row);
            fireTableRowsDeleted(row, row);
        }
    }

    /** The row of the order with the key; -1 when there is none. */
    protected int findRow(Object orderKey) {
        for (int i = 0; i < getRowCount(); i++) {
            Order order = getRows().get(i).getOrder();
            if (order != null && orderKey != null && orderKey.equals(order.getOrderKey())) {
                return i;
            }
        }
        return -1;
    }

    protected void addOrder(long orderId, Order order) {
        TableRow row = new OrderTableRow(this, order, order.getArticle());
        row.setRowType(2);
        addRow(row);
    }

    private int indexOf(long orderId) {
        for (int i = 0; i < getRowCount(); i++) {
            Order order = getRows().get(i).getOrder();
            if (order != null && order.getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }
}
