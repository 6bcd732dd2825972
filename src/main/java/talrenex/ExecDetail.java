package talrenex;

import jalrotor.def.AccountSpec;
import jattrib.attribs.slb.SLBOrderTypeEnum;
import jattrib.attribs.slb.SLBRepriceStatusEnum;
import jfix.SecType;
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

	/** The description of the execution in the given style: symbol, local symbol and qualifier. */
	public static String describe(int style, ExecDetail exec) {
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
}
