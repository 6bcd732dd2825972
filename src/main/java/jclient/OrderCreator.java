/*
 * Collects the settings of one order before it is made: account, side, quantity, prices, type,
 * allocation and the flags for how it is sent, each through its own setter and getter. The price
 * fields start at Double.MAX_VALUE. Execution, OCA group, order info, order ref and params are
 * each built on the first call to their getter, and the same object is returned after that, so
 * callers fill them in place. Once params exists, the aux and limit price getters read it instead
 * of the fields.
 */
package jclient;

import jalrotor.def.AccountSpec;
import jattrib.Attributes;
import java.util.ArrayList;
import java.util.List;
import jfa.allocations.AllocationParams;
import jibtypes.OrderType;
import trader.order.OrderOrigin;

/**
 * What a new order is made from: its account, side, quantity, prices, type, attributes and the
 * way it is to be sent.
 */
public class OrderCreator {
    private final Attributes attributes = new Attributes();
    private AccountSpec account;
    /**
     * Read by getAuxPrice only while params is still null.
     */
    private double auxPrice = Double.MAX_VALUE;
    private final List<Object> conditions = new ArrayList<>();
    private Execution execution;
    private char fixSide;
    private double limitOffset = Double.MAX_VALUE;
    /**
     * Like auxPrice, read by getLimitPrice only while params is still null.
     */
    private double limitPrice = Double.MAX_VALUE;
    private OcaGroup ocaGroup;
    private char openClose;
    private OrderInfo orderInfo;
    private OrderRef orderRef;
    private OrderType orderType;
    private Params params;
    private double quantity;
    /** A new order buys unless it is told otherwise. */
    private char side = '1';
    private String timeCondition;
    private char timeInForce;
    private double trailingAmount = Double.MAX_VALUE;
    private AccountSpec allocation;
    private OrderOrigin allocationOrderOrigin;
    private boolean allocationFlag;
    private AllocationParams allocationParams;
    private String allocationSpec;
    private boolean enabled;
    private char orderKind;
    private OrderOrigin origin;
    private boolean preview;
    private PriceType priceType;
    private boolean showDialog;
    private boolean transmit;
    private boolean waitForDetails;
    /**
     * Given only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private Object creatorSource;

    public OrderCreator(Object creatorSource) {
        this.creatorSource = creatorSource;
    }

    public OrderCreator() {
    }

    /** A new creator for the orders of the given source. */
    public static OrderCreator create(Object creatorSource) {
        // Same as calling the one-argument constructor; each call gives a new creator.
        return new OrderCreator(creatorSource);
    }

    public Attributes attributes() {
        return attributes;
    }

    public AccountSpec getAccount() {
        return account;
    }

    /**
     * Same field as getAccount; both read what setAccount stored.
     */
    public AccountSpec getAccountSpec() {
        return account;
    }

    /**
     * Same final Attributes object as attributes(), so changes made through either one are shared.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /** The aux price set in the creator's params. */
    public double getAuxPrice() {
        // Before getParams is first called, this gives the field's Double.MAX_VALUE start; after
        // that, the field is no longer read.
        return params != null ? params.getAuxPrice() : auxPrice;
    }

    public List<Object> getConditions() {
        return conditions;
    }

    /**
     * Built on first use and kept, so settings made on the returned Execution stay with this
     * creator.
     */
    public Execution getExecution() {
        if (execution == null) {
            execution = new Execution();
        }
        return execution;
    }

    public char getFixSide() {
        return fixSide;
    }

    public double getLimitOffset() {
        return limitOffset;
    }

    /** The limit price set in the creator's params. */
    public double getLimitPrice() {
        return params != null ? params.getLimitPrice() : limitPrice;
    }

    public OcaGroup getOcaGroup() {
        if (ocaGroup == null) {
            ocaGroup = new OcaGroup();
        }
        return ocaGroup;
    }

    public char getOpenClose() {
        return openClose;
    }

    public OrderInfo getOrderInfo() {
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        return orderInfo;
    }

    public OrderRef getOrderRef() {
        if (orderRef == null) {
            orderRef = new OrderRef();
        }
        return orderRef;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    /**
     * The first call creates params, and from then on getAuxPrice and getLimitPrice read it. A
     * mere read here therefore changes what those getters return.
     */
    public Params getParams() {
        if (params == null) {
            params = new Params();
        }
        return params;
    }

    public double getQuantity() {
        return quantity;
    }

    public char getSide() {
        return side;
    }

    public String getTimeCondition() {
        return timeCondition;
    }

    public char getTimeInForce() {
        return timeInForce;
    }

    /**
     * Truncates the double toward zero. Quantity is only set from ints, so the cast gives back
     * exactly the int that was set; for example, setSize(100) gives 100.
     */
    public int getTotalQuantity() {
        return (int) quantity;
    }

    public double getTrailingAmount() {
        return trailingAmount;
    }

    public void setAccount(AccountSpec spec) {
        this.account = spec;
    }

    /**
     * Stores the account, origin and flag together; each call replaces all three.
     */
    public void setAllocation(AccountSpec account, OrderOrigin orderOrigin, boolean flag) {
        this.allocation = account;
        this.allocationOrderOrigin = orderOrigin;
        this.allocationFlag = flag;
    }

    public AllocationParams getAllocationParams() {
        return allocationParams;
    }

    public void setAllocationParams(AllocationParams params) {
        this.allocationParams = params;
    }

    public void setAllocationSpec(String allocationSpec) {
        this.allocationSpec = allocationSpec;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void setFixSide(char fixSide) {
        this.fixSide = fixSide;
    }

    public void setOrderKind(char code) {
        this.orderKind = code;
    }

    public void setOrigin(OrderOrigin orderOrigin) {
        this.origin = orderOrigin;
    }

    public void setPreview(boolean flag) {
        this.preview = flag;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    /**
     * Writes the same field as setSize; whichever runs last decides the quantity.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShowDialog(boolean flag) {
        this.showDialog = flag;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public void setSize(int size) {
        this.quantity = size;
    }

    public void setTransmit(boolean flag) {
        this.transmit = flag;
    }

    public void setWaitForDetails(boolean flag) {
        this.waitForDetails = flag;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }
}
