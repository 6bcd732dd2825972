package jclient;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.order.OcoScope;
import jfix.FixOrderState;
import jfix.OrderRequest;
import jibtypes.OrderType;
import jutils.PriceRange;
import trader.order.HedgeHandler;
import trader.order.OrderCache;
import trader.order.OrderCallback;
import trader.order.OrderConstants;
import trader.order.OrderHandler;
import trader.order.OrderSession;
import trader.order.RefreshHandler;
import trader.order.SubmitCallbackListener;
import trader.order.proc.OcoGroupHandler;
import trader.order.proc.SubmitPolicy;
import trader.order.proc.ValidationResult;

/**
 * The order session of the connection to the server. An order goes out as jfix.OrderRequest (a
 * message of type 6040=120) and joins the client's orders under the request's id; the server's
 * statuses of it (6040=121) then come back to it through Orders.STATUS. An order sent again while
 * it works is modified or cancelled (see change), and a what-if asks the server for the order's
 * weight (6040=122) instead.
 */
public class ServerOrderSession extends OrderSession {

    private final Map<Order, Object> snapshots = new WeakHashMap<Order, Object>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "orders");
        t.setDaemon(true);
        return t;
    });
    private final Validator validator = new Validator();

    public ServerOrderSession() {
        // the limit price changes of the working orders go out paced
        new trader.order.TimedOrderPacer(this, AppContext.getInstance().getOrderObservable());
    }

    @Override
    public void transmit(final Order order, boolean whatIf, boolean urgent, boolean silent, OcoScope scope, OrderHandler handler) {
        Article article = order.getArticle();
        int quantity = order.getQuantity();
        if (whatIf) {
            ServerRequest.send(122, new Object[] { 48, article.getConid(), 54, order.getSide(), 38, quantity, 40, order.getOrderType() == null ? null : order.getOrderType().fixCode(),
                    8020, article.getComboLabel() },
                    new ServerRequest.Reply() {
                        public void answer(Map<Integer, String> fields) {
                            order.setStatusText(fields.get(58));
                        }
                    });
            handler.handle(order);
            return;
        }
        double price = order.getOrderType() == OrderType.MARKET ? 0 : order.getLimitPrice();
        if (order.getOrderId() > 0 && order.isSubmitted() && !order.getState().isDone()) {
            // an order the server has: modified to its new price and quantity, or cancelled
            change(order, price, quantity);
            handler.handle(order);
            return;
        }
        if (order.getSide() == jfix.Side.SIDE_SELL && article.isStock() && quantity > held(order, article)
                && !Order.isShortSaleTracked(order)) {
            // a sale of more shares than are held is a short sale: the user confirms it when the
            // order's slot has fewer shares available to borrow than the order asks for
            final boolean fUrgent = urgent, fSilent = silent;
            final OcoScope fScope = scope;
            final OrderHandler fHandler = handler;
            final OrderSlotUpdater slotUpdater = new OrderSlotUpdater(order, quantity, new UpdateCallback() {
                public void onComplete(boolean ok) {
                    if (ok) {
                        transmit(order, false, fUrgent, fSilent, fScope, fHandler);
                    } else {
                        order.setStatusText("Short sale not confirmed: the order was not sent");
                        order.setState(FixOrderState.CANCELLED);
                        java.awt.Window window = AppContext.getActiveWindow();
                        veldaren.WindowMessagePopup.showTimedText(window != null && window.isShowing() ? window : AppContext.getInstance().getMainFrame(), order.getStatusText());
                        fHandler.handle(order);
                    }
                }
            });
            final MarketRecord record = article.getRecord();
            if (record.getTickValue(torlerel.TickTypes.SHORTABLE_SHARES) != null || record.isLoaded()
                    || !AppContext.getInstance().getConnection().isConnected()) {
                slotUpdater.onResult(article);
            } else {
                // the shortable shares come with the contract's market data: asked for first
                record.subscribe(new jclient.record.RecordHandler() {
                    @Override
                    public void onRecords(RecordIds ids) {
                        if (!record.isLoaded() && !record.hasError()) {
                            return; // the ticks are still being taken
                        }
                        record.unsubscribe(this);
                        slotUpdater.onResult(article);
                    }
                }, 0);
            }
            return;
        }
        String exchange = order.getExchange() != null ? order.getExchange() : article.getExchange();
        // the request takes the current account when it is built: the order's own (none: the server's first)
        AppContext.getInstance().getAccountModel().setCurrentAccount(new jfix.AcctRef(order.getAccountSpec() == null ? "" : order.getAccountSpec().getAccountId()));
        final String model = order.getAccountSpec() == null ? null : order.getAccountSpec().getModelName();
        OrderRequest request = new OrderRequest(article, exchange, order.getSide(), price, quantity, new PriceRange(0, 0)) {
            @Override
            public void writeToBuilder(StringBuilder sb) {
                super.writeToBuilder(sb);
                // the model the order is for (6700, as a transfer names it): its fills are the model's
                appendString(sb, 6700, model);
                // an order with an allocation profile (an investment's): the accounts' shares of it, several when it joined their orders
                // (78, then each share's account 79 and quantity 80), each filled in its account, into the model
                if (order.getAllocationProfile() != null) {
                    addCountField(sb, 78, order.getAllocationProfile().getAllocations().size());
                    for (jfa.profiles.Allocation share : order.getAllocationProfile().getAllocations()) {
                        appendString(sb, 79, share.getAccount());
                        appendDouble(sb, 80, share.getAmount());
                    }
                }
            }
        };
        order.setOrderId(request.getOrderId());
        AppContext.getInstance().getOrders().add(order);
        order.setState(FixOrderState.PENDING_SUBMIT);
        if (!AppContext.getInstance().send(request)) {
            order.setStatusText("Not connected: the order was not sent");
            order.setState(FixOrderState.UNTRANSMITTED);
        } else {
            order.setTransmitted(true);
        }
        handler.handle(order);
    }

    /** The position of the order's account in the contract; with no account named, the session account's. */
    private static double held(Order order, Article article) {
        if (jalrotor.def.AccountSpec.isEmpty(order.getAccountSpec())) {
            return article.getPosition();
        }
        app.AccountPosition position = jalrotor.PortfolioType.IB.portfolio().getPosition(order.getAccountSpec().getAccountId(), article.getConid());
        return position == null ? 0 : position.getQuantity();
    }

    /**
     * An order working at the server is changed there: cancelled (6040=124) when its state is
     * pending cancel, else modified to its price and quantity (6040=125), under its id (6556).
     */
    private void change(Order order, final double price, final int quantity) {
        final boolean cancel = order.getState() == FixOrderState.PENDING_CANCEL;
        final long id = order.getOrderId();
        if (!AppContext.getInstance().send(new jfix.OutgoingMessage() {
            @Override
            public void encode(StringBuffer sb) {
                appendField(sb, 6040, Integer.valueOf(cancel ? 124 : 125));
                appendField(sb, 6556, Long.valueOf(id));
                appendField(sb, 44, cancel ? null : Double.valueOf(price));
                appendField(sb, 38, cancel ? null : Integer.valueOf(quantity));
            }
        })) {
            order.setStatusText("Not connected: the change was not sent");
        }
    }

    /** ACCEPT_MODE takes the order into the client's orders unsent; the other modes send it. */
    @Override
    public void submit(Order order, int mode, OcoScope scope) {
        if (mode == OrderConstants.ACCEPT_MODE) {
            order.setState(FixOrderState.UNTRANSMITTED);
            AppContext.getInstance().getOrders().add(order);
        } else {
            transmit(order, false, false, false, scope, OrderHandler.DEFAULT);
        }
    }

    /** The client holds the order's last state from the server: the callback gets the order. */
    @Override
    public void refreshOrder(Order order, RefreshHandler handler, OrderCallback callback) {
        if (callback != null) {
            callback.onOrder(order, null);
        }
    }

    /** Sends the client's orders that were accepted unsent, then tells the listener. */
    @Override
    protected void submit(SubmitPolicy policy, SubmitCallbackListener listener) {
        for (Order order : AppContext.getInstance().getOrders().getAll().toArray(new Order[0])) {
            if (order.getState() == FixOrderState.UNTRANSMITTED) {
                transmit(order, false, false, false, null, OrderHandler.DEFAULT);
            }
        }
        listener.done();
    }

    @Override
    public OrderCache getOrderCache() {
        return new OrderCache() {
            public void update(Order order, Object snapshot) {
                synchronized (snapshots) {
                    snapshots.put(order, snapshot);
                }
            }
        };
    }

    @Override
    public OcoGroupHandler getValidator() {
        return validator;
    }

    /** The hedge of a root order is the one the hedge manager makes for it. */
    @Override
    public HedgeHandler getHedgeHandler() {
        return new HedgeHandler() {
            public void prepare(Order rootOrder) {
                rootOrder.applyHedge(AppContext.getInstance().getHedgeManager().createHedge(rootOrder, rootOrder.getSide()));
            }
        };
    }

    @Override
    public void schedule(Runnable task) {
        thread.execute(task);
    }

    /** Checks that an order has a contract, a side, a quantity and, unless at market, a price. */
    static final class Validator implements OcoGroupHandler {
        private String message;

        public boolean validate(Order order, OcoScope scope) {
            int quantity = order.getQuantity();
            message = Article.isEmpty(order.getArticle()) ? "The order has no contract"
                    : order.getSide() != '1' && order.getSide() != '2' ? "The order has no side"
                    : quantity <= 0 ? "The order has no quantity"
                    : order.getOrderType() != OrderType.MARKET && !(order.getLimitPrice() > 0 && order.getLimitPrice() != Double.MAX_VALUE) ? "The order has no price"
                    : null;
            return message == null;
        }

        public ValidationResult getResult() {
            final String text = message;
            return new ValidationResult() {
                public String getMessage() {
                    return text;
                }
            };
        }

        public void reset() {
            message = null;
        }
    }
}
