package talrenex;

import feature.evrule.EvRule;

import jalrotor.def.AccountSpec;
import jattrib.attribs.slb.SLBOrderTypeEnum;
import jattrib.attribs.slb.SLBRepriceStatusEnum;
import jfix.FixValued;
import jfix.SecType;
import jibtypes.OrderType;
import trader.common.tag.ChainTag;

/**
 * One execution (fill) of an order, as reported by the server, and the order state it reports.
 * The fields are filled by the report parsers; the contract trades attach themselves to it.
 */
public class ExecDetail {

	/** The description style of the position views. */
	public static final int DESCRIPTION_STYLE = 1;

	/** The report this execution came with: itself unless a parser sets another. */
	public ExecDetail report = this;

	protected final Object source;
	protected long id;
	protected String execId;
	protected String execKey;
	protected int conid;
	protected AccountSpec account;
	protected String accountCode;
	protected String symbol;
	protected String localSymbol;
	protected String name;
	protected String alias;
	protected String qualifier;
	protected String prefix;
	protected String contractName;
	protected String currency;
	protected String exchange;
	protected String expiry;
	protected SecType secType = SecType.NONE;
	protected EvRule evRule;
	protected double size;
	/** The fill price. */
	protected double avgPrice;
	/** When the execution happened, in milliseconds. */
	protected long time;
	protected Commission commission = Commission.NONE;
	protected double realizedPnl = Double.MAX_VALUE;
	protected boolean comboLeg;
	protected boolean comboChild;
	protected boolean portfolioExcluded;
	protected boolean synthetic;
	protected boolean inactive;
	protected boolean completed;
	protected boolean answered;
	protected Object route;
	protected TradeKey tradeKey;
	/** The side of the execution, as its FIX code. */
	protected char side;
	protected FixValued orderAction;
	/** The open/close (or rerate direction) text of the execution. */
	protected String openClose;
	protected OrderType orderType;
	/** The report of the order this one is linked to; null when it is not linked. */
	protected ExecDetail linkedOrder;
	protected String note;
	protected String reference;
	protected String description;
	protected String compositeSymbol;
	protected double costPrice = Double.MAX_VALUE;
	protected double lastPrice = Double.MAX_VALUE;
	protected double secondaryPrice = Double.MAX_VALUE;
	/** The number of decimals prices are shown with; -1 for the default. */
	protected int priceScale = -1;
	protected int displayMode;
	protected int count;
	protected SLBOrderTypeEnum execType = SLBOrderTypeEnum.NONE;
	protected SLBRepriceStatusEnum repriceStatus;
	protected String slbPositionId;
	protected String slbUnsolicitedRepriceId;
	protected String status;
	protected String statusText;
	/** The price text the server sent for a synthetic execution, in place of the computed price. */
	protected String priceFormat;
	/** The text shown in place of the side, for reports such as rerates and returns. */
	protected ChainTag sideOverride;
	private Object owner;

	public ExecDetail(Object source) {
		this.source = source;
	}

	/** The description of the execution in the given style: symbol, local symbol and qualifier; a combo's names its legs. */
	public static String describe(int style, ExecDetail exec) {
		if (exec.secType.isComposite() && exec.hasDescription()) {
			return exec.description;
		}
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] { exec.symbol, style == DESCRIPTION_STYLE ? exec.localSymbol : null, exec.qualifier }) {
			if (part != null && part.length() > 0) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}

	/** Links the execution to the contract trades (or other owner) that counted it. */
	public void attach(Object owner) {
		this.owner = owner;
	}

	/** Detaches the execution from its owner when the registry drops it. */
	public void destroy() {
		owner = null;
		route = null;
	}

	/** The progress flags, to be put back by restore after a replacing report is copied in. */
	DetailState getState() {
		return new DetailState(answered, completed, inactive);
	}

	/** Puts back the saved progress flags, with the given status. */
	void restore(DetailState state, String status, String statusText) {
		answered = state.answered;
		completed = state.completed;
		inactive = state.inactive;
		this.status = status;
		this.statusText = statusText;
	}

	/** Takes the contract and execution fields of another report of the same order. */
	public void copyFrom(ExecDetail other) {
		execId = other.execId;
		execKey = other.execKey;
		conid = other.conid;
		account = other.account;
		accountCode = other.accountCode;
		symbol = other.symbol;
		localSymbol = other.localSymbol;
		currency = other.currency;
		exchange = other.exchange;
		expiry = other.expiry;
		secType = other.secType;
		size = other.size;
		route = other.route;
	}

	public void setRoute(Object route) {
		this.route = route;
	}

	public void markAnswered() {
		answered = true;
	}

	/** The economic value rule of the execution's contract, or null. */
	public EvRule getEvRule() {
		return evRule;
	}

	/** The kind of security executed; a composite one is a combo. */
	public SecType getSecurity() {
		return secType;
	}

	public Object getSource() {
		return source;
	}

	public TradeKey getTradeKey() {
		return tradeKey;
	}

	public long getId() {
		return id;
	}

	public String getExecId() {
		return execId;
	}

	public String getExecKey() {
		return execKey;
	}

	public int getConid() {
		return conid;
	}

	public AccountSpec getAccount() {
		return account;
	}

	/** The execution report this detail came with. */
	public ExecDetail getExecution() {
		return report;
	}

	public String getAccountCode() {
		return accountCode;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getLocalSymbol() {
		return localSymbol;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public String getQualifier() {
		return qualifier;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getContractName() {
		return contractName;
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

	public SecType getSecType() {
		return secType;
	}

	public double getSize() {
		return size;
	}

	public double getAvgPrice() {
		return avgPrice;
	}

	public Commission getCommission() {
		return commission;
	}

	public double getRealizedPnl() {
		return realizedPnl;
	}

	public boolean isComboLeg() {
		return comboLeg;
	}

	public boolean isComboChild() {
		return comboChild;
	}

	public boolean isPortfolioExcluded() {
		return portfolioExcluded;
	}

	public boolean isSynthetic() {
		return synthetic;
	}

	public boolean isInactive() {
		return inactive;
	}

	public boolean isCompleted() {
		return completed;
	}

	public SLBOrderTypeEnum getExecType() {
		return execType;
	}

	public SLBRepriceStatusEnum getRepriceStatus() {
		return repriceStatus;
	}

	public String getSlbPositionId() {
		return slbPositionId;
	}

	public String getSlbUnsolicitedRepriceId() {
		return slbUnsolicitedRepriceId;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getPriceFormat() {
		return priceFormat;
	}

	/** The currency the price text is given in. */
	public String getFormatContext() {
		return currency;
	}

	public boolean hasSideOverride() {
		return sideOverride != null;
	}

	public ChainTag getSideOverride() {
		return sideOverride;
	}

	/**
	 * A price as the execution views show it: the price text when the report has one, the price
	 * with the given number of decimals (the default formatting for a negative scale), or empty
	 * when it is not set. The currency follows when the display mode is not 0.
	 */
	public static String formatPrice(double price, int priceScale, SecType secType, String exchange, String symbol,
			String currency, int displayMode, String priceFormat) {
		if (priceFormat != null && priceFormat.length() > 0) {
			return priceFormat;
		}
		if (price == Double.MAX_VALUE || Double.isNaN(price)) {
			return "";
		}
		String text = priceScale < 0 ? String.valueOf(price) : String.format("%." + priceScale + "f", price);
		return displayMode != 0 && currency != null && currency.length() > 0 ? text + ' ' + currency : text;
	}

	public char getSide() {
		return side;
	}

	/** The action of the order, as the report gave it or as its side says. */
	public FixValued getOrderAction() {
		return orderAction != null ? orderAction : jfix.OrderAction.of(side);
	}

	public String getOpenClose() {
		return openClose;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public ExecDetail getLinkedOrder() {
		return linkedOrder;
	}

	public String getNote() {
		return note;
	}

	public String getReference() {
		return reference;
	}

	public boolean hasDescription() {
		return description != null && description.length() > 0;
	}

	public String getDescription() {
		return description;
	}

	/** The strike and expiry of a composite contract, as "strike-expiry". */
	/** The symbol of a composite security, such as "150-20240119" (strike and expiry); "" for none. */
	public String getCompositeSymbol() {
		return compositeSymbol != null ? compositeSymbol : "";
	}

	public double getCostPrice() {
		return costPrice;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public double getSecondaryPrice() {
		return secondaryPrice;
	}

	public int getPriceScale() {
		return priceScale;
	}

	/** How prices are shown: 0 without the currency. */
	public int getDisplayMode() {
		return displayMode;
	}

	/** The count of a numbered security. */
	public int getCount() {
		return count;
	}
}
