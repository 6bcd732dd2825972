package feature.spreadbuilder;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.Order;
import jclient.OrderCreator;

import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;

import jfix.FixOrderState;
import jfix.Side;

import jibtypes.OrderType;

import pelbetec.selection.SelectionEvent;

import elrelin.TickerList;

import veldaren.wintab.WintabCallback;

import jutils.ChartUtils;
import jutils.KeyedChangeListener;

import trader.option.combo.ChainSelection;
import trader.option.combo.LegRow;
import trader.order.proc.CloningType;

import feature.combo.calctop.SyntheticCombo;
import feature.spreadscanner.SpreadScannerSeries;

/**
 * The spread builder engine: the legs the user picked (side, ratio, contract), the combo order
 * they make, its pricing, and the listeners told of each change. The window model that owns it
 * (its settings) decides the context, the account and whether combos may be traded.
 */
public class SpreadBuilder {

    /** Columns of the legs table: side, ratio, contract, bid, ask. */
    private static final int LEG_COLUMNS = 5;

    private final List<WintabCallback> listeners = new CopyOnWriteArrayList<WintabCallback>();
    private final SpreadBuilderUi settings;
    private final ChainSelection selection = new ChainSelection(LEG_COLUMNS) {
        /** A leg's side or ratio edited in the legs table changes the combo. */
        @Override
        public void fireChanged() {
            super.fireChanged();
            legsChanged();
        }
    };
    private final SpreadModel model = new SpreadModel(this);
    private final SpreadPricing pricing = new SpreadPricing(this);
    private final SpreadHeader header = new SpreadHeader(this);
    private final SpreadScanModel scanModel = new SpreadScanModel();
    private final TradingContext tradingContext;
    private final TickerList tickers = new TickerList();
    private Order order = Order.NONE;
    private KeyedChangeListener<OrderCreator> callback;
    private SyntheticCombo synthetic;
    private double spreadPrice = Double.NaN;

    private final Action removeAction = new AbstractAction("Remove") {
        public void actionPerformed(ActionEvent e) {
            int last = selection.getRowCount() - 1;
            if (last >= 0 && removeLeg(last)) {
                legsChanged();
            }
        }
    };

    private final Action reverseAction = new AbstractAction("Reverse") {
        public void actionPerformed(ActionEvent e) {
            for (int i = 0; i < selection.getRowCount(); i++) {
                LegRow leg = (LegRow) selection.getValueAt(i, 0);
                leg.setSide(leg.getSide() == Side.BUY ? Side.SELL : Side.BUY);
            }
            legsChanged();
        }
    };

    private final Action clearAction = new AbstractAction("Clear") {
        public void actionPerformed(ActionEvent e) {
            clear();
        }
    };

    public SpreadBuilder(SpreadBuilderUi settings) {
        this.settings = settings;
        this.tradingContext = new TradingContext(this);
    }

    /** The window model of the builder: context, fonts, hotkeys and order defaults. */
    public SpreadBuilderUi getSettings() {
        return settings;
    }

    public SpreadModel getModel() {
        return model;
    }

    public ChainSelection getSelection() {
        return selection;
    }

    public SpreadPricing getPricing() {
        return pricing;
    }

    public SpreadHeader getHeader() {
        return header;
    }

    public SpreadScanModel getScanModel() {
        return scanModel;
    }

    public TradingContext getTradingContext() {
        return tradingContext;
    }

    /** The contracts the builder offers legs of, such as the underlyings of its chain. */
    public TickerList getTickers() {
        return tickers;
    }

    /** Adds the contracts to those offered; the listeners are told when notify is set. */
    public void addTickers(TickerList list, boolean notify) {
        tickers.addAll(list);
        if (notify) {
            fireEvent(this, SpreadBuilderEvent.Type.LEGS);
        }
    }

    /** Whether a combo contract may be traded as one leg. */
    public boolean allowsCombos() {
        return !settings.isEmbedded();
    }

    /** The contract the builder is about: the combo of its legs, else the underlying. */
    public Article getContract() {
        if (!Order.isEmpty(order)) {
            return order.getContract();
        }
        Article underlying = settings.getUnderlying();
        return underlying == null ? Article.NONE : underlying;
    }

    /** Adds a leg of the option with the side the window gives for new legs, ratio 1. */
    public void addOption(Article option) {
        addLeg(option, settings.getDefaultSide(), 1, SelectionEvent.NONE);
    }

    /**
     * Adds a leg. A leg on a contract that is already a leg takes the new side and ratio instead,
     * an edit of the selection as one in the legs table; a side of none is taken as buy.
     */
    public void addLeg(Article article, Side side, int ratio, SelectionEvent event) {
        if (Article.isEmpty(article)) {
            return;
        }
        Side legSide = side == null || side == Side.NONE ? Side.BUY : side;
        for (int i = 0; i < selection.getRowCount(); i++) {
            LegRow leg = (LegRow) selection.getValueAt(i, 0);
            if (leg.getArticle().getContractId() == article.getContractId()) {
                leg.setSide(legSide);
                leg.setRatio(ratio);
                selection.fireChanged();
                return;
            }
        }
        selection.addRow(new LegRow(article, legSide, ratio));
        legsChanged();
    }

    /** Drops every leg and the order. */
    public void clear() {
        selection.deleteAllRows();
        legsChanged();
    }

    private boolean removeLeg(int index) {
        LegRow leg = (LegRow) selection.getValueAt(index, 0);
        if (!selection.isRemovable(leg) && selection.getRowCount() > 1) {
            return false;
        }
        List<LegRow> kept = new java.util.ArrayList<LegRow>();
        for (int i = 0; i < selection.getRowCount(); i++) {
            if (i != index) {
                kept.add((LegRow) selection.getValueAt(i, 0));
            }
        }
        selection.deleteAllRows();
        for (LegRow w : kept) {
            selection.addRow(w);
        }
        return true;
    }

    public Action getRemoveAction() {
        return removeAction;
    }

    public Action getReverseAction() {
        return reverseAction;
    }

    public Action getClearAction() {
        return clearAction;
    }

    /** The builder's own commands: adds a leg on the underlying of the legs. */
    public SpreadCommands getCommands() {
        return new SpreadCommands(this);
    }

    public Order getOrder() {
        return order;
    }

    public boolean hasOrder() {
        return !Order.isEmpty(order);
    }

    /** Whether the builder's combo order is working at the exchange. */
    public boolean isWorking() {
        return hasOrder() && order.isWorking();
    }

    /** Takes the order as the builder's order, as its panel hands back an edited copy. */
    public void setOrder(Order order) {
        this.order = order == null ? Order.NONE : order;
        pricing.apply(this.order);
        fireEvent(this, SpreadBuilderEvent.Type.ORDER_STATUS);
    }

    /**
     * Configures each order the builder makes from now, as a combo position's close does: the
     * order of the present legs is made again with it.
     */
    public void setCallback(KeyedChangeListener<OrderCreator> callback) {
        this.callback = callback;
        if (hasOrder() && !isWorking()) {
            joinLegs();
        }
    }

    /** The price the user gave for the whole spread; NaN until one is given. */
    public void setSpreadPrice(double spreadPrice) {
        this.spreadPrice = spreadPrice;
        if (hasOrder()) {
            openOrder().setOrderType(Double.isNaN(spreadPrice) ? OrderType.MARKET : OrderType.LIMIT);
            order.setLimitPrice(spreadPrice);
        }
        fireEvent(this, SpreadBuilderEvent.Type.ORDER_STATUS);
    }

    /** The value of the spread at the mid of its legs, for its quantity and multipliers; NaN while a leg has no quote. */
    public double getMarketValue() {
        double value = 0;
        for (int i = 0; i < selection.getRowCount(); i++) {
            LegRow leg = (LegRow) selection.getValueAt(i, 0);
            MarketRecord record = leg.getArticle().getRecord();
            if (record == null || !ChartUtils.isValidPrice(record.getBid()) || !ChartUtils.isValidPrice(record.getAsk())) {
                return Double.NaN;
            }
            double mid = (record.getBid() + record.getAsk()) / 2;
            int multiplier = Math.max(1, leg.getArticle().getMultiplier());
            value += (leg.getSide() == Side.SELL ? -1 : 1) * leg.getRatio() * mid * multiplier;
        }
        return value * pricing.getQuantity();
    }

    /** Submits the order of the complete selection through the application's order session. */
    public void submit() {
        if (!selection.isComplete()) {
            return;
        }
        if (!hasOrder()) {
            joinLegs();
        }
        AppContext.instance().getOrderSession().transmit(openOrder(), false, false, false);
        fireEvent(this, SpreadBuilderEvent.Type.ORDER_STATUS);
    }

    /**
     * The order to change or send: a done order is neither, the builder goes on with a copy of it
     * (as a cross duplicates its order), told as a joined order is: the panel takes it over, then
     * hands back its own copy to edit.
     */
    Order openOrder() {
        if (order.isCompleted()) {
            order = new Order(order, CloningType.DUPLICATE);
            order.setState(FixOrderState.UNSENT);
            fireEvent(this, SpreadBuilderEvent.Type.JOINED);
            fireEvent(this, SpreadBuilderEvent.Type.ORDER_STATUS);
        }
        return order;
    }

    public void addListener(WintabCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(WintabCallback listener) {
        listeners.remove(listener);
    }

    /** Tells every listener of the change of the builder. */
    public void fireEvent(SpreadBuilder source, SpreadBuilderEvent.Type type) {
        SpreadBuilderEvent event = new SpreadBuilderEvent(source, type);
        for (WintabCallback listener : listeners) {
            listener.onStateChanged(event);
        }
    }

    /** The legs changed: a complete selection of two legs or more makes a new combo order. */
    private void legsChanged() {
        fireEvent(this, SpreadBuilderEvent.Type.LEGS);
        if (model.isSpreadEnabled()) {
            joinLegs();
        } else if (hasOrder()) {
            order = Order.NONE;
            stopSynthetic();
            fireEvent(this, SpreadBuilderEvent.Type.ORDER_STATUS);
        }
    }

    /** The combo of the former legs no longer prices from them. */
    private void stopSynthetic() {
        if (synthetic != null) {
            synthetic.stop();
            synthetic = null;
        }
    }

    /** The ratio of a single leg, whose order is for its own contract; 1 for a combo, whose ratios are in its legs. */
    int orderRatio() {
        return selection.getRowCount() == 1 ? ((LegRow) selection.getValueAt(0, 0)).getRatio() : 1;
    }

    /**
     * Makes the combo contract of the legs and a new order on it, as the window configures it; a
     * single leg is an order for its own contract, on the leg's side, for its ratio times the quantity.
     */
    private void joinLegs() {
        LegRow first = (LegRow) selection.getValueAt(0, 0);
        boolean single = selection.getRowCount() == 1;
        String symbol = first.getArticle().getSymbol();
        ActivityMonitorWidget combo = new ActivityMonitorWidget(symbol, "SMART");
        for (int i = 0; i < selection.getRowCount(); i++) {
            LegRow leg = (LegRow) selection.getValueAt(i, 0);
            ComboLeg comboLeg = new ComboLeg(leg.getRatio(), leg.getSide().getFixSide(), leg.getArticle().getSymbol());
            comboLeg.setContract(leg.getArticle());
            combo.addLeg(comboLeg);
        }
        OrderCreator creator = new OrderCreator(settings.getOrderSource());
        creator.setSide((single ? first.getSide() : Side.BUY).getFixSide());
        creator.setQuantity(pricing.getQuantity() * orderRatio());
        creator.setAccount(tradingContext.getAccount());
        settings.configureOrder(creator);
        if (callback != null) {
            callback.onChange(creator);
        }
        // The combo is quoted from its legs: its multiplier is that of its first leg.
        Article comboArticle = Article.combo(symbol, combo);
        comboArticle.contractDetails().setMultiplier(Math.max(1, first.getArticle().getMultiplier()));
        stopSynthetic();
        if (!single) {
            synthetic = new SyntheticCombo(comboArticle, comboArticle, combo);
            synthetic.start();
        }
        Order joined = new Order(null, false, single ? first.getArticle() : comboArticle);
        joined.setState(FixOrderState.UNSENT);
        // The spread goes at the price the user gave for it, else at the market.
        joined.setOrderType(creator.getOrderType() != null ? creator.getOrderType() : Double.isNaN(spreadPrice) ? OrderType.MARKET : OrderType.LIMIT);
        joined.setSide(creator.getSide());
        joined.setAccountSpec(creator.getAccount());
        joined.setQuantity((int) creator.getQuantity());
        if (!Double.isNaN(spreadPrice)) {
            joined.setLimitPrice(spreadPrice);
        }
        order = joined;
        pricing.apply(order);
        fireEvent(this, SpreadBuilderEvent.Type.JOINED);
    }
}
