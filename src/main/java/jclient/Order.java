package jclient;

import belvalio.OrderDefault;
import belvalio.WindowGroup;
import feature.details.order.components.OrderLineFormat;
import jalrotor.def.AccountSpec;
import jattrib.Attribute;
import jattrib.Attributes;
import jattrib.attribs.OutsideRth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import jclient.order.OrderTotals;
import jcomb.ComboLegs;
import jcomb.order.Strategy;
import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfix.FixOrderState;
import jfix.SecType;
import jfix.TrailingKey;
import jibtypes.OrderType;
import jmarketrules.MarketRules;
import trader.order.ExchangeApplier;
import trader.order.OrderSource;
import trader.order.OrderTarget;
import trader.order.confirm.CustomerResponse;
import trader.order.confirm.OrderActionConfirm;

/**
 * An order of the client: its contract, account, type, side, prices and quantities, its state
 * at the server, and the observers that are told of its changes.
 */
public class Order {
    private static final AtomicLong STAMPS = new AtomicLong();
    private static final Map<Order, ShortSaleSlot> shortSaleSlots = new WeakHashMap<>();
    private final List<Object> observers = new CopyOnWriteArrayList<>();
    private Object assignedAccount;
    private Article contract;
    private String kind;
    private char issuer;
    private final Map<Object, AccDist> accDistValues = new HashMap<>();
    private final List<Object> modelObservers = new CopyOnWriteArrayList<>();
    private final List<Object> statusObservers = new CopyOnWriteArrayList<>();
    private Details details;
    private boolean disposed;
    private Account accountValue;
    private AccountSpec accountSpec;
    private int action;
    private OrderActionConfirm actionConfirm;
    private Object algo;
    private String alias;
    private Allocation allocation;
    private AllocationParams allocationParams;
    private AllocationProfile allocationProfile;
    private Attachments attachments;
    private Attributes attributes = new Attributes();
    private double auxPrice = Double.MAX_VALUE;
    private String auxPriceText;
    private double avgPrice = Double.MAX_VALUE;
    private Client client;
    private ComboLegs comboLegs;
    private int conid;
    private long creationTime;
    private OrderSource creatorSource;
    private CrossDetails crossDetails;
    private String currency;
    private CustomerResponse customerResponse;
    private String description;
    private DisplayFormat displayFormat;
    private String exchange;
    private Execution execution;
    private int executionRule;
    private int filledQuantity;
    private int flag;
    private long id;
    private long submitTime;
    private WindowGroup instrument;
    private long key;
    private double limitPrice = Double.MAX_VALUE;
    private String limitPriceText;
    private Listeners listenersValue;
    private MarketRules marketRules;
    private Options options;
    private OrderDefault orderDefault;
    private long orderId;
    private Object orderKey;
    private OrderRef orderRef;
    private OrderType orderType;
    private String origin;
    private int parentId;
    private ParentOrder parentOrder;
    private int parentOrderId;
    private double price = Double.MAX_VALUE;
    private PriceInfo priceInfo;
    private String profileName;
    private int quantity;
    private static final Map<Object, QuoteTracker> quoteTrackerValues = new HashMap<>();
    private double rate = Double.MAX_VALUE;
    private long referenceTime;
    private int remainingSize;
    private char side;
    private Object snapshot;
    /** Tells the orders apart: each order made takes the next stamp, the markers none (Long.MAX_VALUE). */
    private long stamp = STAMPS.incrementAndGet();
    private FixOrderState state;
    private int status;
    private StatusInfo statusInfo;
    private String statusText;
    private Strategy strategy;
    private OrderTarget target;
    private char timeInForce;
    private OrderTotals totals;
    private double trailingAmount = Double.MAX_VALUE;
    private TrailingKey trailingKey;
    private long updateTime;
    private boolean customAllocation;
    private boolean hedge;
    private boolean legs;
    private boolean accDist;
    private boolean active;
    private boolean algoValue;
    private boolean attached;
    private boolean basketOrder;
    private boolean cancelled;
    private int requestId;
    private boolean child;
    private boolean combo;
    private boolean comboLeg;
    private boolean comboParent;
    private boolean conditional;
    private boolean divided;
    private boolean faOrder;
    private boolean filled;
    private boolean finalValue;
    private boolean firm;
    private boolean fixRouted;
    private boolean hidden;
    private boolean inactive;
    private boolean locked;
    private boolean modifiable;
    private boolean open;
    private boolean opposite;
    private boolean ownOrder;
    private boolean parent;
    private boolean preview;
    private boolean quote;
    private boolean readOnly;
    private boolean selectable;
    private boolean sideFixed;
    private boolean submitted;
    private boolean suppressed;
    private boolean tracked;
    private boolean transmitted;
    private boolean valid;
    private boolean visible;
    private boolean released;
    private Session session;
    private List<Object> conditions;
    private boolean conditionsFlag;
    private Integer groupId;
    private double limitOffset = Double.MAX_VALUE;
    private OcaGroup ocaGroup;
    private char openClose;
    private boolean restored;
    private double secondaryPrice = Double.MAX_VALUE;
    private double stopPrice = Double.MAX_VALUE;
    private String timeCondition;
    private int totalQuantity;

    /** A copy of the order, with the same contract, prices, quantities, account and state. */
    public Order(Order source) {
        copyFrom(source);
    }

    /** A copy of the order; the cloning type tells the caller what the copy is for, the copy is the same. */
    public Order(Order source, Object cloningType) {
        this(source);
    }

    /**
     * The client's order for an order report of the server: it takes the order's id, account,
     * side, quantity and limit price from the report, and its state (see applyReports), with its
     * contract and whether it was restored.
     *
     * @param report the order report as the server sent it
     * @param restored whether the order was restored from the server after a reconnect
     * @param contract the contract of the order
     */
    public Order(Object report, boolean restored, Article contract) {
        this.restored = restored;
        this.contract = contract;
        if (report instanceof talrenex.OrderReport) {
            java.util.Map<Integer, String> fields = ((talrenex.OrderReport) report).getFields();
            orderId = ((talrenex.OrderReport) report).getOrderKey().id();
            id = orderId;
            if (fields.get(1) != null) {
                setAccount(new AccountSpec(fields.get(1).trim()));
            }
            if (fields.get(54) != null && fields.get(54).trim().length() > 0) {
                side = fields.get(54).trim().charAt(0);
            }
            if (fields.get(38) != null) {
                quantity = (int) Double.parseDouble(fields.get(38).trim());
            }
            if (fields.get(44) != null && Double.parseDouble(fields.get(44).trim()) != 0) {
                limitPrice = Double.parseDouble(fields.get(44).trim());
                orderType = OrderType.LIMIT;
            } else {
                orderType = OrderType.MARKET;
            }
            applyReports(report, null);
        }
    }

    /** A new order of the source for the contract of the id, as a combo leg gets one. */
    public Order(int conid, OrderSource creatorSource) {
        this.conid = conid;
        this.creatorSource = creatorSource;
    }

    public Order() {
    }

    /** Markers that stand in for an order; the static predicates below tell them apart. */
    public static final Order BLANK = new Order();
    public static final Order NONE = new Order();
    public static final Order TRANSFER = new Order();

    static {
        BLANK.stamp = Long.MAX_VALUE;
        NONE.stamp = Long.MAX_VALUE;
        TRANSFER.stamp = Long.MAX_VALUE;
    }

    public AccDist accDist(Article forwardArticle) {
        Object lookupKey = forwardArticle;
        AccDist result = accDistValues.get(lookupKey);
        if (result == null) {
            result = new AccDist();
            accDistValues.put(lookupKey, result);
        }
        return result;
    }

    public String account() {
        return assignedAccount == null ? null : assignedAccount.toString();
    }

    /** Observers are told, with the order as argument, each time the order is updated. */
    public void addListener(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addModelObserver(Observer modelObserver) {
        if (!modelObservers.contains(modelObserver)) {
            modelObservers.add(modelObserver);
        }
    }

    public void addStatusObserver(Observer observer) {
        if (!statusObservers.contains(observer)) {
            statusObservers.add(observer);
        }
    }

    /**
     * Gives the order, before it goes out, the allocation among accounts: the profile (an order with
     * one is an FA order), whether the allocation is the order's own, and the exchange it is sent to
     * when one is given.
     */
    public void applyAllocation(AllocationProfile allocationProfile, boolean flag, String exchange) {
        this.allocationProfile = allocationProfile;
        this.faOrder = allocationProfile != null;
        this.customAllocation = flag;
        if (exchange != null) {
            this.exchange = exchange;
        }
    }

    /** Attaches the hedge order to this order: it goes out among the order's attachments. */
    public void applyHedge(Order order) {
        if (order == null) {
            return;
        }
        hedge = true;
        getAttachments().add(order);
    }

    /** Takes the state the server reported for the order: the report, then those that followed it. */
    public void applyReports(Object order, Object additionalReports) {
        if (order instanceof talrenex.OrderReport) {
            onServerStatus(((talrenex.OrderReport) order).getFields());
        }
        if (additionalReports instanceof Iterable) {
            for (Object report : (Iterable<?>) additionalReports) {
                if (report instanceof talrenex.OrderReport) {
                    onServerStatus(((talrenex.OrderReport) report).getFields());
                }
            }
        }
    }

    public void attachObserver(Observer observer) {
        addListener(observer);
    }

    /** The id the client gave the order (6556), by which the reports of the order name it. */
    public ClientOrderId clientOrderId() {
        return new ClientOrderId(String.valueOf(orderId));
    }

    /** Takes over the contract, prices, quantities, account, type and state of the other order. */
    public void copyFrom(Order source) {
        if (source == null) {
            return;
        }
        contract = source.contract;
        accountSpec = source.accountSpec;
        assignedAccount = source.assignedAccount;
        attributes = source.attributes.copy();
        orderType = source.orderType;
        side = source.side;
        timeInForce = source.timeInForce;
        quantity = source.quantity;
        totalQuantity = source.totalQuantity;
        limitPrice = source.limitPrice;
        auxPrice = source.auxPrice;
        stopPrice = source.stopPrice;
        secondaryPrice = source.secondaryPrice;
        limitOffset = source.limitOffset;
        trailingAmount = source.trailingAmount;
        openClose = source.openClose;
        orderRef = source.orderRef;
        ocaGroup = source.ocaGroup;
        origin = source.origin;
        timeCondition = source.timeCondition;
        allocationProfile = source.allocationProfile;
        state = source.state;
        status = source.status;
    }

    public void detachObserver(Observer observer) {
        removeListener(observer);
    }

    public Details details() {
        if (details == null) {
            details = new Details(this);
        }
        return details;
    }

    public void dispose() {
        disposed = true;
    }

    public Account getAccount() {
        return accountValue;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public int getAction() {
        return action;
    }

    public OrderActionConfirm getActionConfirm() {
        if (actionConfirm == null) {
            actionConfirm = new OrderActionConfirm();
        }
        return actionConfirm;
    }

    public Object getAlgo() {
        return algo;
    }

    public void setAlgo(Object algo) {
        this.algo = algo;
    }

    public String getAlias() {
        return alias;
    }

    public Allocation getAllocation() {
        return allocation;
    }

    public AllocationParams getAllocationParams() {
        return allocationParams;
    }

    public AllocationProfile getAllocationProfile() {
        return allocationProfile;
    }

    /** The contract of the order. */
    public Article getArticle() {
        return contract;
    }

    public void setArticle(Article contract) {
        this.contract = contract;
    }

    public Attachments getAttachments() {
        if (attachments == null) {
            attachments = new Attachments();
        }
        return attachments;
    }

    /** The order's attributes, made with the order. */
    public Attributes getAttributes() {
        return attributes;
    }

    public double getAuxPrice() {
        return auxPrice;
    }

    public String getAuxPriceText() {
        return auxPriceText;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    /** The side as a character code: '1' buy, '2' sell. */
    public int getCharCode() {
        return side;
    }

    public Client getClient() {
        if (client == null) {
            client = new Client();
        }
        return client;
    }

    /** The side of the order as the order lines show it. */
    public String getLineData() {
        return jfix.Side.getLocalText(getSide(), false);
    }

    /** Whether the order has its contract. */
    public boolean hasDetail() {
        return getArticle() != null;
    }

    /** The contract of the order. */
    public Article getDetail() {
        return getArticle();
    }

    public ComboLegs getComboLegs() {
        return comboLegs;
    }

    public int getConid() {
        return conid;
    }

    public AppContext getContext() {
        return AppContext.getInstance();
    }

    public Article getContract() {
        return contract;
    }

    /** The number of units the order is for: its quantity. */
    public int getCount() {
        return getQuantity();
    }

    public long getCreationTime() {
        return creationTime;
    }

    public OrderSource getCreatorSource() {
        return creatorSource;
    }

    public CrossDetails getCrossDetails() {
        if (crossDetails == null) {
            crossDetails = new CrossDetails();
        }
        return crossDetails;
    }

    /** The currency of the order: the one set, else its contract's. */
    public String getCurrency() {
        return currency != null || contract == null ? currency : contract.getCurrency();
    }

    public CustomerResponse getCustomerResponse() {
        if (customerResponse == null) {
            customerResponse = new CustomerResponse();
        }
        return customerResponse;
    }

    public String getDescription() {
        return description;
    }

    /** The description, followed by the order's exchange when withExchange is set and one is known. */
    public String getDescription(boolean withExchange) {
        return withExchange && exchange != null ? description + " @" + exchange : description;
    }

    public DisplayFormat getDisplayFormat() {
        if (displayFormat == null) {
            displayFormat = new DisplayFormat();
        }
        return displayFormat;
    }

    public String getExchange() {
        return exchange;
    }

    /** The exchange the order is routed to; null routes it to its contract's exchange. */
    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public Execution getExecution() {
        if (execution == null) {
            execution = new Execution();
        }
        return execution;
    }

    public int getExecutionRule() {
        return executionRule;
    }

    public int getFilledQuantity() {
        return filledQuantity;
    }

    public int getFlag() {
        return flag;
    }

    public long getId() {
        return id;
    }

    public WindowGroup getInstrument() {
        return instrument;
    }

    public long getKey() {
        return key;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    /** The limit price as text: as typed, else the limit price set; null while neither is. */
    public String getLimitPriceText() {
        if (limitPriceText == null && jutils.ChartUtils.isValid(limitPrice)) {
            return jutils.ChartUtils.formatPrice(limitPrice);
        }
        return limitPriceText;
    }

    public Listeners getListeners() {
        if (listenersValue == null) {
            listenersValue = new Listeners(this);
        }
        return listenersValue;
    }

    public MarketRules getMarketRules() {
        return marketRules;
    }

    public Options getOptions() {
        if (options == null) {
            options = new Options();
        }
        return options;
    }

    public OrderDefault getOrderDefault() {
        return orderDefault;
    }

    public long getOrderId() {
        return orderId;
    }

    public Object getOrderKey() {
        return orderKey;
    }

    public OrderRef getOrderRef() {
        return orderRef;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getOrigin() {
        return origin;
    }

    public Order getParent() {
        return this;
    }

    public int getParentId() {
        return parentId;
    }

    /** The order is a leg of the parent order: its parent id is the parent's id. */
    public void setParentOrder(Order parentOrder) {
        parentId = parentOrder == null ? 0 : (int) parentOrder.getOrderId();
    }

    public ParentOrder getParentOrder() {
        if (parentOrder == null) {
            parentOrder = new ParentOrder();
        }
        return parentOrder;
    }

    public int getParentOrderId() {
        return parentOrderId;
    }

    public double getPrice() {
        return price;
    }

    public PriceInfo getPriceInfo() {
        if (priceInfo == null) {
            priceInfo = new PriceInfo();
        }
        return priceInfo;
    }

    public String getProfileName() {
        return profileName;
    }

    public int getQuantity() {
        return quantity;
    }

    public static QuoteTracker getQuoteTracker(Order owner) {
        Object lookupKey = owner;
        QuoteTracker result = quoteTrackerValues.get(lookupKey);
        if (result == null) {
            result = new QuoteTracker();
            quoteTrackerValues.put(lookupKey, result);
        }
        return result;
    }

    public double getRate() {
        return rate;
    }

    public long getReferenceTime() {
        return referenceTime;
    }

    public int getRemainingSize() {
        return remainingSize;
    }

    public Order getRootOrder() {
        return this;
    }

    public char getSide() {
        return side;
    }

    public Object getSnapshot() {
        return snapshot;
    }

    public long getStamp() {
        return stamp;
    }

    public FixOrderState getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public StatusInfo getStatusInfo() {
        if (statusInfo == null) {
            statusInfo = new StatusInfo();
        }
        return statusInfo;
    }

    public String getStatusText() {
        return statusText;
    }

    public Strategy getStrategy() {
        if (strategy == null) {
            strategy = new Strategy();
        }
        return strategy;
    }

    public OrderTarget getTarget() {
        if (target == null) {
            target = new OrderTarget();
        }
        return target;
    }

    public char getTimeInForce() {
        return timeInForce;
    }

    public OrderTotals getTotals() {
        if (totals == null) {
            totals = new OrderTotals();
        }
        return totals;
    }

    public double getTrailingAmount() {
        return trailingAmount;
    }

    public void setTrailingAmount(double trailingAmount) {
        this.trailingAmount = trailingAmount;
    }

    public TrailingKey getTrailingKey() {
        if (trailingKey == null) {
            trailingKey = new TrailingKey();
        }
        return trailingKey;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /** Whether orders were attached to this one (a hedge, split children). */
    public boolean hasAttachments() {
        return attachments != null;
    }

    public boolean hasCustomAllocation() {
        return customAllocation;
    }

    public boolean hasExecution() {
        return execution != null;
    }

    public boolean hasHedge() {
        return hedge;
    }

    public boolean hasLegs() {
        return legs;
    }

    public boolean isAccDist() {
        return accDist;
    }

    public boolean isActive() {
        return active;
    }

    /** Whether the order is active; no caller shows the flag changing the answer. */
    public boolean isActive(boolean flag) {
        return active;
    }

    public boolean isAlgo() {
        return algoValue;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Marks the order as attached to a parent order (a profit taker or stop loss). */
    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    /** Whether the order is still there to act on: not dropped, cancelled or filled. */
    public boolean isAvailable() {
        return !disposed && !cancelled && !filled;
    }

    public boolean isBasketOrder() {
        return basketOrder;
    }

    /** Whether the order buys, as its side says. */
    public boolean isBuySide() {
        return jfix.Side.isBuy(side);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isChild() {
        return child;
    }

    public boolean isCombo() {
        return combo;
    }

    public boolean isComboLeg() {
        return comboLeg;
    }

    public boolean isComboParent() {
        return comboParent;
    }

    /** Whether the order is done at the server: filled in full, or cancelled. */
    public boolean isCompleted() {
        return filled || (state != null && state.isDone());
    }

    public boolean isConditional() {
        return conditional;
    }

    public static boolean isCrossOrder(Order order) {
        return !isEmpty(order) && order.crossDetails != null;
    }

    public boolean isDivided() {
        return divided;
    }

    /** Whether there is no order: null or one of the markers BLANK and NONE. */
    public static boolean isEmpty(Order order) {
        return order == null || order == BLANK || order == NONE;
    }

    public boolean isFaOrder() {
        return faOrder;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean isFinal() {
        return finalValue;
    }

    public boolean isFirm() {
        return firm;
    }

    public boolean isFixRouted() {
        return fixRouted;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isInactive() {
        return inactive;
    }

    public static boolean isInactive(Order order) {
        return isEmpty(order) || order.isInactive();
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    /** Whether the order is monitored, as its options say. */
    public boolean isMonitored() {
        return getOptions().isMonitored();
    }

    /** A new order has not been sent to the server yet. */
    public static boolean isNew(Order order) {
        return !isEmpty(order) && !order.isSubmitted();
    }

    public static boolean isNull(Order order) {
        return order == null || order == NONE;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isOpposite() {
        return opposite;
    }

    public boolean isOwnOrder() {
        return ownOrder;
    }

    public boolean isParent() {
        return parent;
    }

    public static boolean isPlaceholder(Order order) {
        return order == BLANK || order == NONE || order == TRANSFER;
    }

    public boolean isPreview() {
        return preview;
    }

    public boolean isQuote() {
        return quote;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** Whether the order can be sent: it has its contract, side and a quantity, and has not been submitted yet. */
    public boolean isReady() {
        return contract != null && side != 0 && quantity > 0 && !isSubmitted() && !disposed;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** Whether the order sells (short or long), as its side says. */
    public boolean isSellSide() {
        return jfix.Side.isSellSide(side);
    }

    /** Whether the order holds a short sale slot. */
    public static boolean isShortSaleTracked(Order order) {
        synchronized (shortSaleSlots) {
            return shortSaleSlots.containsKey(order);
        }
    }

    /** Whether the side stays as it is: marked so, or the order went to the server or is done. */
    public boolean isSideFixed() {
        return sideFixed || isSubmitted() || state != null && state.isDone();
    }

    public static boolean isSpecial(Order order) {
        return order == TRANSFER;
    }

    /** Whether the order went to the server: marked so, or in a state that is live there. */
    public boolean isSubmitted() {
        return submitted || (state != null && state.isWorking());
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public boolean isTracked() {
        return tracked;
    }

    public boolean isTransmitted() {
        return transmitted;
    }

    public static boolean isUnset(Order order) {
        return order == null || order == BLANK;
    }

    public boolean isValid() {
        return valid;
    }

    /** A quantity is valid when it reaches the minimum quantity of the order's market rules. */
    public boolean isValidQuantity(int quantity) {
        MarketRules rules = marketRules == null ? MarketRules.DEFAULT : marketRules;
        return quantity > 0 && quantity >= rules.getMinQuantity();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Whether the order works at the server: accepted, partly filled or modified there. */
    public boolean isWorking() {
        return active;
    }

    /** Tells the observers and the model observers that the order changed. */
    public void notifyUpdated() {
        tell(observers);
        tell(modelObservers);
        if (listenersValue != null) {
            listenersValue.fire();
        }
    }

    private void tell(List<Object> targets) {
        for (Object target : targets) {
            ((Observer) target).update(null, this);
        }
    }

    public int orderId() {
        return (int) orderId;
    }

    public OrderType orderType() {
        return orderType;
    }

    public double price() {
        return price;
    }

    public double quantity() {
        return quantity;
    }

    public void register(Observer observer) {
        addListener(observer);
    }

    public void release() {
        released = true;
    }

    public void removeListener(Observer observer) {
        observers.remove(observer);
    }

    public void removeModelObserver(Observer modelObserver) {
        modelObservers.remove(modelObserver);
    }

    public void removeStatusObserver(Observer observer) {
        statusObservers.remove(observer);
    }

    public SecType secType() {
        return contract == null ? null : contract.getSecType();
    }

    public Session session() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    /** The account the order goes to, as the caller names it: an account spec or an order account. */
    public void setAccount(Object account) {
        this.assignedAccount = account;
        if (account instanceof AccountSpec) {
            this.accountSpec = (AccountSpec) account;
        }
    }

    public void setAccountSpec(AccountSpec accInfo) {
        this.accountSpec = accInfo;
    }

    public void setAllocationProfile(AllocationProfile profile) {
        this.allocationProfile = profile;
    }

    /** Sets the value of the order's attribute of the class, adding the attribute when the order has none. */
    @SuppressWarnings("unchecked")
    public <T> void setAttribute(Class<? extends Attribute<T>> type, T value) {
        Attribute<T> attribute = (Attribute<T>) getAttributes().get(type);
        if (attribute == null) {
            try {
                attribute = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("No attribute of " + type, e);
            }
            getAttributes().put(attribute);
        }
        attribute.set(value);
    }

    public void setAttribute(Class<OutsideRth> classValue, boolean flag) {
        setAttribute(classValue, Boolean.valueOf(flag));
    }

    public void setAuxPrice(double askPrice) {
        this.auxPrice = askPrice;
    }

    public void setConditions(List<Object> conditions, boolean flag) {
        this.conditions = conditions;
        this.conditionsFlag = flag;
    }

    /** The id of the request the order was made for. */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setGroupId(Integer integer) {
        this.groupId = integer;
    }

    public void setLimitOffset(double value) {
        this.limitOffset = value;
    }

    /** Sets the limit price; a new price of a submitted order goes to the order pacer, which sends it. */
    public void setLimitPrice(double resultingPrice) {
        double old = this.limitPrice;
        this.limitPrice = resultingPrice;
        if (isSubmitted() && old != resultingPrice && jutils.ChartUtils.isValid(old) && jutils.ChartUtils.isValid(resultingPrice)) {
            jmarketrules.MarketRule rule = getArticle() == null ? null : getArticle().getMarketRule();
            double tick = rule == null ? 0.01 : rule.getIncrements().incrementFor(resultingPrice);
            AppContext.getInstance().getOrderObservable().fireLimitPriceChanged(this, old, resultingPrice, tick);
        }
    }

    public void setOcaGroup(OcaGroup ocaGroup) {
        this.ocaGroup = ocaGroup;
    }

    public void setOpenClose(char openClose) {
        this.openClose = openClose;
    }

    public void setOrderRef(OrderRef orderRef) {
        this.orderRef = orderRef;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setOrigin(String source) {
        this.origin = source;
    }

    /** The quantity, also the one the order's attributes give. */
    public void setQuantity(int value) {
        this.quantity = value;
        this.attributes.setQuantity(value);
    }

    public void setRate(double newRateDisplayed) {
        this.rate = newRateDisplayed;
    }

    public void setRestored(boolean flag) {
        this.restored = flag;
    }

    public void setSecondaryPrice(double resultingPrice) {
        this.secondaryPrice = resultingPrice;
    }

    public void setSide(char sideCode) {
        this.side = sideCode;
    }

    /** Sets the state of the order at the server and tells the status observers. */
    public void setState(FixOrderState state) {
        this.state = state;
        updateState();
    }

    public void setState(FixOrderState state, StatusInfo info) {
        this.statusInfo = info;
        setState(state);
    }

    public void setStatus(char code) {
        this.status = (int) code;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /** The id the order went out to the server with; its answers name the order by it. */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
        this.id = orderId;
    }

    /**
     * The server's status of the order (a message of type 6040=121): 39 the FIX order status (0
     * accepted, 1 partly filled, 2 filled, 4 cancelled, 5 modified, 8 rejected, P inactive), 14 the filled
     * quantity, 6 the average fill price, 58 why, 100 the exchange it was routed to, 8020 the legs of a
     * combination (see talrenex.OrderReport.getComboLegs). A filled order is done as filled, a cancelled
     * or rejected one as cancelled; a working one whose cancel is pending stays pending; the status
     * observers hear of it, and the order's observers too, on the event thread.
     */
    public void onServerStatus(java.util.Map<Integer, String> fields) {
        String code = fields.get(39);
        if (code == null || code.length() == 0) {
            return;
        }
        setStatus(code.charAt(0));
        if (fields.get(14) != null) {
            filledQuantity = (int) Double.parseDouble(fields.get(14).trim());
        }
        if (fields.get(6) != null && filledQuantity > 0) {
            avgPrice = Double.parseDouble(fields.get(6).trim());
        }
        if (fields.get(100) != null) {
            exchange = fields.get(100);
        }
        if (comboLegs == null && fields.get(8020) != null) {
            // named by the legs it was sent with: the server's 8020 turns them round with the side
            comboLegs = new talrenex.OrderReport(contract != null && contract.getComboLabel() != null ? Collections.singletonMap(8020, contract.getComboLabel()) : fields).getComboLegs();
        }
        filled = code.charAt(0) == '2';
        active = "015".indexOf(code.charAt(0)) >= 0;
        cancelled = !filled && !active && code.charAt(0) != 'P';
        statusText = fields.get(58);
        // A cancel that is pending stays so while the order still works at the server; P is an
        // order the server holds inactive (outside its regular hours).
        setState(code.charAt(0) == 'P' ? FixOrderState.P : active && state == FixOrderState.PENDING_CANCEL ? state : active ? FixOrderState.PENDING_SUBMIT : filled ? FixOrderState.FILLED : FixOrderState.CANCELLED);
        jutils.ChartUtils.runLater(this::notifyUpdated);
    }

    /** When the order was submitted, in milliseconds. */
    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setStopPrice(double resultingPrice) {
        this.stopPrice = resultingPrice;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public void setTimeCondition(String timeCondition) {
        this.timeCondition = timeCondition;
    }

    public void setTimeInForce(char timeInForce) {
        this.timeInForce = timeInForce;
    }

    public void setTotalQuantity(int value) {
        this.totalQuantity = value;
    }

    /** Marks the order as sent to the server. */
    public void setTransmitted(boolean transmitted) {
        this.transmitted = transmitted;
    }

    /** The short sale slot of the order, made on the first call. */
    public static ShortSaleSlot shortSaleSlot(Order order) {
        synchronized (shortSaleSlots) {
            ShortSaleSlot slot = shortSaleSlots.get(order);
            if (slot == null) {
                slot = new ShortSaleSlot();
                shortSaleSlots.put(order, slot);
            }
            return slot;
        }
    }

    /**
     * Moves the order's short sale request to the new size and reserves what the slot has
     * available of it. The growth factor (new size over the original one) is what the caller's
     * confirmation shows; it changes nothing here.
     */
    public static void updateShortSale(Order order, ShortSaleSlot slot, int requested, int growth) {
        slot.setRequested(requested);
        slot.setReserved(Math.min(slot.getAvailable(), requested));
    }

    public char side() {
        return side;
    }

    public FixOrderState state() {
        return state;
    }

    /** The order in a line: side, quantity, symbol, type and limit price. */
    public String summary() {
        return ExchangeApplier.formatOrderLine(this, getLineData(), OrderLineFormat.LONG);
    }

    /**
     * Whether the order's quantity may be given as an amount of cash, margin or all the account
     * holds: for a stock, a forex pair or a crypto currency, which may be bought for an amount.
     */
    public boolean supportsQuantityType() {
        SecType type = contract == null ? null : contract.getSecType();
        return type == SecType.STK || type == SecType.CASH || type == SecType.CRYPTO;
    }

    public String symbol() {
        return contract == null ? null : contract.getSymbol();
    }

    public char timeInForce() {
        return timeInForce;
    }

    public void unregister(Observer observer) {
        removeListener(observer);
    }

    public void update() {
        notifyUpdated();
    }

    /** Tells the status observers that the state of the order changed. */
    public void updateState() {
        tell(statusObservers);
    }

    /** The kind of the order, as its creator set it, or null. */
    public String getKind() {
        return kind;
    }

    public boolean isViewOnly() {
        return readOnly;
    }

    public void setIssuer(char issuer) {
        this.issuer = issuer;
    }
}
