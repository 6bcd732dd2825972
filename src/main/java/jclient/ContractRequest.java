package jclient;

import jfix.SecType;

/**
 * A request for the contracts of a symbol: its security type and qualifier, narrowed by expiry,
 * strikes, trading class and exchange as the requester sets them.
 */
public class ContractRequest extends jfix.OutgoingMessage implements jfix.Request {
    /** The id the request goes out and is answered under (6556). */
    private final String wireId = jfix.ExecControl.nextId("CR.");
    private String symbol;
    private final String qualifier;
    private SecType secType;
    private final int requestId;
    private int mode;
    private String currency;
    private String route;
    private String expiry;
    private double maxStrike = Double.MAX_VALUE;
    private double minStrike;
    private int slot;
    private String tradingClass;
    private int conid;
    private String exchange;

    public ContractRequest(String symbol, String qualifier, SecType secType, int requestId) {
        this.symbol = symbol;
        this.qualifier = qualifier;
        this.secType = secType;
        this.requestId = requestId;
    }

    /** An empty request that the requester fills through the setters. */
    public ContractRequest() {
        this(null, null, null, 0);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExchange() {
        return exchange;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public SecType getSecType() {
        return secType;
    }

    public void setSecType(SecType secType) {
        this.secType = secType;
    }

    /** The route (exchange the order is routed through) the contracts are looked up for. */
    public void setRoute(String route) {
        this.route = route;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setMaxStrike(double maxStrike) {
        this.maxStrike = maxStrike;
    }

    public void setMinStrike(double minStrike) {
        this.minStrike = minStrike;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setTradingClass(String tradingClass) {
        this.tradingClass = tradingClass;
    }

    /** A request for the contract of the id (48), whatever its symbol. */
    public static ContractRequest forConid(int conid) {
        ContractRequest request = new ContractRequest();
        request.conid = conid;
        return request;
    }

    public String getWireId() {
        return wireId;
    }

    /**
     * The wire form, 6040=212: the id (6556), the contract's id (48) when asked by it, the symbol (55), the security type (167), the expiry
     * (541), the exchange (207) and the currency (15); the server answers with the contracts found,
     * each starting at its id (48), or with why there is none (58).
     */
    @Override
    public void encode(StringBuffer sb) {
        appendField(sb, 6040, Integer.valueOf(212));
        appendField(sb, 6556, wireId);
        appendField(sb, 48, conid == 0 ? null : Integer.valueOf(conid));
        appendField(sb, 55, symbol);
        appendField(sb, 167, secType == null ? null : secType.getCode());
        appendField(sb, 541, expiry);
        appendField(sb, 207, exchange);
        appendField(sb, 15, currency);
    }

    @Override
    public String toString() {
        return symbol + (qualifier == null || qualifier.length() == 0 ? "" : " " + qualifier) + " " + secType
                + (expiry != null ? " " + expiry : "") + (tradingClass != null ? " " + tradingClass : "")
                + (exchange != null ? " @" + exchange : "") + (route != null ? " via " + route : "")
                + (currency != null ? " " + currency : "") + (mode != 0 ? " mode " + mode : "") + " strikes " + minStrike + "-" + maxStrike
                + " slot " + slot + " id " + requestId;
    }
}
