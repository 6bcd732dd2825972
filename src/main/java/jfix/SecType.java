package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import feature.description.Description;
import feature.description.DescriptionContent;
import feature.description.DescriptionContext;
import feature.description.DescriptionRequest;
import feature.description.HeaderRow;
import feature.description.TagValueItem;
import feature.description.TextRow;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractFieldTag;

import talrenex.ExecDetail;

import trader.common.tag.ChainTags;

/**
 * A security type, known by its FIX code (tag 167 values such as STK, OPT, FUT), with what the
 * client may do with contracts of that type. The constants are the only instances apart from the
 * subclasses of this package; parse finds a constant by its code.
 */
public class SecType implements Comparable<SecType> {

	private static final int OPTION_FLAG = 1, FUTURE_FLAG = 1 << 1, FOP_FLAG = 1 << 2, COMBO = 1 << 3, SPREAD = 1 << 4,
			STRIKES = 1 << 5, EXPIRY_ONLY = 1 << 6, UNDATED = 1 << 7, UNDERLYING = 1 << 8, GROUPABLE = 1 << 9,
			ISSUER = 1 << 10, SUFFIX = 1 << 11, HAS_OPTIONS = 1 << 12, PER_EXPIRY = 1 << 13, UNSUPPORTED_FLAG = 1 << 14;

	private static final Map<String, SecType> BY_CODE = new LinkedHashMap<String, SecType>();
	private static int count;

	public static final SecType NONE = new SecType("", "None", UNSUPPORTED_FLAG);
	public static final SecType STK = new SecType("STK", "Stock", UNDATED | UNDERLYING | HAS_OPTIONS);
	public static final SecType OPT = new SecType("OPT", "Option", OPTION_FLAG | STRIKES | GROUPABLE | PER_EXPIRY);
	public static final SecType FUT = new SecType("FUT", "Future", FUTURE_FLAG | EXPIRY_ONLY | UNDERLYING | GROUPABLE | HAS_OPTIONS);
	public static final SecType FOP = new SecType("FOP", "Futures Option", OPTION_FLAG | FOP_FLAG | STRIKES | GROUPABLE | PER_EXPIRY);
	public static final SecType CASH = new SecType("CASH", "Forex", UNDATED | UNDERLYING | HAS_OPTIONS);
	public static final SecType IND = new SecType("IND", "Index", UNDATED | UNDERLYING | HAS_OPTIONS);
	public static final SecType BOND = new SecType("BOND", "Bond", ISSUER);
	public static final SecType FUND = new SecType("FUND", "Mutual Fund", UNDATED);
	public static final SecType WAR = new SecType("WAR", "Warrant", STRIKES | GROUPABLE | ISSUER | SUFFIX);
	public static final SecType IOPT = new SecType("IOPT", "Dutch Warrant", STRIKES | GROUPABLE | ISSUER | SUFFIX);
	public static final SecType CFD = new SecType("CFD", "CFD", UNDATED);
	public static final SecType CFD_INDEX = new SecType("CFDIND", "Index CFD", UNDATED);
	public static final SecType CMDTY = new SecType("CMDTY", "Commodity", UNDATED | UNDERLYING);
	public static final SecType CRYPTO = new SecType("CRYPTO", "Crypto", UNDATED | UNDERLYING);
	public static final SecType BAG = new SecType("BAG", "Combo", COMBO);
	public static final SecType NEWS = new SecType("NEWS", "News", UNDATED);
	public static final SecType SLB = new SecType("SLB", "Stock Loan", UNDATED);
	public static final SecType VIXFUT = new SecType("VIXFUT", "VIX Future", FUTURE_FLAG | EXPIRY_ONLY | GROUPABLE);
	public static final SecType BILL = new SecType("BILL", "Bill", ISSUER);
	public static final SecType FWD = new SecType("FWD", "Forward", EXPIRY_ONLY);
	public static final SecType FIXED = new SecType("FIXED", "Fixed Income", UNDATED);

	public static final SecType STOCK = STK;
	public static final SecType OPTION = OPT;
	public static final SecType FUTURE = FUT;
	public static final SecType FUTOPT = FOP;
	public static final SecType FOREX = CASH;
	public static final SecType INDEX = IND;
	public static final SecType WARRANT = WAR;
	public static final SecType MUTUAL_FUND = FUND;
	public static final SecType BASE_TYPE = STK;
	public static final SecType LEAD_TYPE = STK;
	public static final SecType STOCK_ALIAS = new SecType("STKALIAS", "Stock Alias", UNDATED);

	/** Markers that the views and requests compare against; none is a tradable type. */
	public static final SecType DEFAULT = new SecType("DEFAULT", "Default", 0);
	public static final SecType PLAIN = new SecType("PLAIN", "Plain", 0);
	public static final SecType QUALIFIED = new SecType("QUALIFIED", "Qualified", 0);
	public static final SecType NESTED = new SecType("NESTED", "Nested", 0);
	public static final SecType GROUPED = new SecType("GROUPED", "Grouped", 0);
	public static final SecType UNGROUPED = new SecType("UNGROUPED", "Ungrouped", 0);
	public static final SecType CLASS_GROUPED = new SecType("CLASSGROUPED", "Class Grouped", 0);
	public static final SecType NO_DETAIL = new SecType("NODETAIL", "No Detail", 0);
	public static final SecType FILTER_TYPE = new SecType("FILTER", "Filter", 0);
	public static final SecType EXCLUDED = new SecType("EXCLUDED", "Excluded", UNSUPPORTED_FLAG);
	public static final SecType RESTRICTED = new SecType("RESTRICTED", "Restricted", UNSUPPORTED_FLAG);
	public static final SecType UNSUPPORTED = new SecType("UNSUPPORTED", "Unsupported", UNSUPPORTED_FLAG);
	public static final SecType REBALANCE_MODEL = new SecType("MODEL", "Rebalance Model", 0);
	public static final SecType COST_BASED = new SecType("COST", "Cost Based", 0);
	public static final SecType ZERO_PRICE_ALLOWED = new SecType("ZEROPRICE", "Zero Price Allowed", 0);
	public static final SecType NUMBERED = new SecType("NUMBERED", "Numbered", 0);
	public static final SecType LIMIT = new SecType("LIMIT", "Limit", 0);
	public static final SecType LOCAL = new SecType("LOCAL", "Local", 0);
	public static final SecType SELL = new SecType("SELL", "Sell", 0);
	public static final SecType BUY = new SecType("BUY", "Buy", 0);
	public static final SecType OPEN = new SecType("OPEN", "Open", 0);
	public static final SecType CLOSE = new SecType("CLOSE", "Close", 0);
	public static final SecType FILL = new SecType("FILL", "Fill", 0);
	public static final SecType HEDGE = new SecType("HEDGE", "Hedge", 0);

	private final String code;
	private final String typeName;
	private final int flags;
	private final int order;

	/** For the subclasses of this package, which override what differs. */
	SecType() {
		this(null, null, 0);
	}

	private SecType(String code, String typeName, int flags) {
		this.code = code;
		this.typeName = typeName;
		this.flags = flags;
		synchronized (BY_CODE) {
			this.order = count++;
			if (code != null && !BY_CODE.containsKey(code)) {
				BY_CODE.put(code, this);
			}
		}
	}

	/** The type of the given FIX code; NONE for null, empty or unknown codes. */
	public static SecType parse(String code) {
		return parse(code, true);
	}

	/**
	 * The type of the given FIX code. An unknown code gives NONE when fallbackToNone is set, or
	 * else UNSUPPORTED.
	 */
	public static SecType parse(String code, boolean fallbackToNone) {
		SecType type = code == null ? null : BY_CODE.get(code.trim().toUpperCase());
		if (type != null) {
			return type;
		}
		return fallbackToNone || code == null || code.length() == 0 ? NONE : UNSUPPORTED;
	}

	public static SecType fromString(String code) {
		return parse(code);
	}

	public static SecType of(Instrument instrument) {
		return instrument == null ? NONE : instrument.getSecType();
	}

	/** Whether an order of this type may show its local symbol: supported types, when active. */
	public static boolean isAllowed(SecType type, boolean active) {
		return type != null && active && type.isSupported();
	}

	/**
	 * Joins the non-empty parts with spaces: the local symbol (or the symbol when
	 * preferLocal is false or the local symbol is empty), the currency or detail, and the
	 * qualifier in parentheses. With spaces cleared the parts are joined without blanks.
	 */
	public static String joinParts(String localSymbol, String symbol, String detail, String qualifier,
			boolean preferSymbol, boolean withQualifier, boolean spaces) {
		StringBuilder sb = new StringBuilder();
		String first = preferSymbol || isBlank(localSymbol) ? symbol : localSymbol;
		append(sb, first, spaces);
		append(sb, detail, spaces);
		if (withQualifier && !isBlank(qualifier)) {
			append(sb, "(" + qualifier + ")", spaces);
		}
		return sb.toString();
	}

	public static String formatSymbolParts(String localSymbol, String symbol, String detail, String qualifier,
			boolean preferSymbol, boolean withQualifier, boolean spaces) {
		return joinParts(localSymbol, symbol, detail, qualifier, preferSymbol, withQualifier, spaces);
	}

	/**
	 * The description of a contract from its parts: the symbol, the expiry when asked for, the
	 * detail, and the currency when asked for; joined with spaces, or without when spaces is false.
	 */
	public static String buildDescription(String symbol, String expiry, String detail, String currency,
			boolean withExpiry, boolean withCurrency, boolean spaces) {
		StringBuilder sb = new StringBuilder();
		append(sb, symbol, spaces);
		if (withExpiry) {
			append(sb, expiry, spaces);
		}
		append(sb, detail, spaces);
		if (withCurrency) {
			append(sb, currency, spaces);
		}
		return sb.toString();
	}

	/** The symbol with its detail and currency, and the exchange after an "@": "IBM USD@SMART". */
	public static String formatSymbol(String symbol, String detail, String currency, String exchange) {
		StringBuilder sb = new StringBuilder();
		append(sb, symbol, true);
		append(sb, detail, true);
		append(sb, currency, true);
		if (!isBlank(exchange)) {
			sb.append('@').append(exchange);
		}
		return sb.toString();
	}

	private static void append(StringBuilder sb, String part, boolean spaces) {
		if (isBlank(part)) {
			return;
		}
		if (sb.length() > 0 && spaces) {
			sb.append(' ');
		}
		sb.append(part);
	}

	private static boolean isBlank(String s) {
		return s == null || s.length() == 0;
	}

	/** The application whose permissions, services and descriptions the types consult. */
	static AppContext getAppContext() {
		return AppContext.instance();
	}

	static AppContext getContext() {
		return getAppContext();
	}

	static AppContext context() {
		return getAppContext();
	}

	public String code() {
		return getCode();
	}

	public String getCode() {
		return code;
	}

	public String getTypeName() {
		return typeName;
	}

	private boolean is(int flag) {
		return (flags & flag) != 0;
	}

	public boolean isOption() {
		return is(OPTION_FLAG);
	}

	public boolean isFutureOption() {
		return is(FOP_FLAG);
	}

	public boolean isFuture() {
		return is(FUTURE_FLAG);
	}

	public boolean isCombo() {
		return is(COMBO);
	}

	/** A combination of contracts (BAG), as ContractKey.isComplex. */
	public boolean isComplex() {
		return isCombo();
	}

	/** Performance details are shown for options and combos. */
	public boolean supportsPerformance() {
		return isOption() || isCombo();
	}

	public boolean isSpread() {
		return is(SPREAD);
	}

	public boolean hasStrikes() {
		return is(STRIKES);
	}

	/** Whether contracts of the type are set apart by a price level: the types with strikes. */
	public boolean hasLevels() {
		return hasStrikes();
	}

	/** Whether the level alone sets the contract apart, with no put or call side: the warrants. */
	public boolean isLevelOnly() {
		return hasLevels() && !isOption();
	}

	/**
	 * The level of an instrument with its side, as "105.5 C"; the level alone when the side is
	 * unset, and an empty string when the instrument has no level.
	 */
	public String formatLevel(Instrument instrument) {
		String level = formatSecondaryLevel(instrument);
		if (level.length() == 0) {
			return level;
		}
		char right = ((Article) instrument).getRight();
		return right == 'C' || right == 'P' ? level + " " + right : level;
	}

	/** The level of an instrument alone, as "105.5"; an empty string when it has none. */
	public String formatSecondaryLevel(Instrument instrument) {
		if (!(instrument instanceof Article)) {
			return "";
		}
		double strike = ((Article) instrument).getStrike();
		if (strike == 0 || Double.isNaN(strike) || strike == Double.MAX_VALUE) {
			return "";
		}
		String text = java.math.BigDecimal.valueOf(strike).stripTrailingZeros().toPlainString();
		return text;
	}

	public boolean isExpiryOnly() {
		return is(EXPIRY_ONLY);
	}

	/** Types whose contracts carry an expiry: the ones with strikes and the expiry-only ones. */
	public boolean hasExpiry() {
		return hasStrikes() || isExpiryOnly();
	}

	public boolean isDerivative() {
		return hasExpiry();
	}

	public boolean isUndated() {
		return is(UNDATED);
	}

	public boolean isUnderlying() {
		return is(UNDERLYING);
	}

	/** Whether trading the type moves cash: everything but futures and futures options. */
	/** Whether moving a position of the type moves its cash value too: where it affects cash. */
	public boolean requiresCashTransfer() {
		return affectsCash();
	}

	public boolean affectsCash() {
		return !is(FUTURE_FLAG | FOP_FLAG | UNSUPPORTED_FLAG);
	}

	/** Whether the type is priced by an option model: the types with strikes. */
	public boolean hasOptionModel() {
		return hasStrikes();
	}

	/** Whether contracts of the type have an underlying: the dated (derivative) types. */
	public boolean hasUnderlying() {
		return isDerivative();
	}

	public boolean isCash() {
		return this == CASH;
	}

	/** Bonds and bills: the types that bond analytic data is sent for. */
	public boolean isBond() {
		return this == BOND || this == BILL;
	}

	/** Whether contracts of the type cannot be traded: indexes, news and unsupported types. */
	public boolean isNonTradable() {
		return is(UNSUPPORTED_FLAG) || this == IND || this == NEWS;
	}

	public boolean isOrderable() {
		return !isNonTradable();
	}

	/** Whether the type trades a pair (or more) of contracts together: the combos. */
	public boolean isPairTrading() {
		return isCombo();
	}

	/** Whether positions of the type have a market value: not stock loans, news or unsupported types. */
	public boolean isValued() {
		return this != SLB && this != NEWS && !is(UNSUPPORTED_FLAG);
	}

	/** Whether the type stands for no real contract: the rebalance models. */
	public boolean isVirtual() {
		return this == REBALANCE_MODEL;
	}

	public boolean isRequestedPerExpiry() {
		return is(PER_EXPIRY);
	}

	public boolean isGroupable() {
		return is(GROUPABLE);
	}

	public boolean usesIssuer() {
		return is(ISSUER);
	}

	public boolean needsSuffix() {
		return is(SUFFIX);
	}

	public boolean supportsOptions() {
		return is(HAS_OPTIONS);
	}

	/** Whether the order tickets trade contracts of the type: orderable and supported. */
	public boolean isOrderTicketSupported() {
		return isOrderable() && isSupported();
	}

	public boolean isSupported() {
		return !is(UNSUPPORTED_FLAG);
	}

	/** How a contract is to be formatted; the types that format take it as given. */
	public static final class FormatHint {
		private FormatHint() {
		}
	}

	/** Gives the constructors of the subclasses their own signature. */
	static final class PrivateMarker {
		private PrivateMarker() {
		}
	}

	/** The symbol (or the local symbol unless preferSymbol), the expiry when asked for and the detail. */
	public static String formatSymbol(String symbol, String expiry, String detail, String localSymbol,
			boolean preferSymbol, boolean withExpiry, boolean spaces) {
		String first = preferSymbol || isBlank(localSymbol) ? symbol : localSymbol;
		return buildDescription(first, expiry, detail, null, withExpiry, false, spaces);
	}

	public static String formatSymbolShort(String symbol, String expiry, String detail, String localSymbol) {
		return formatSymbol(symbol, expiry, detail, localSymbol, false, true, true);
	}

	/** The parts joined with spaces after a leading space, as the short formats append them. */
	public static String joinParts(String localSymbol, String symbol, String detail, String qualifier) {
		String parts = joinParts(localSymbol, symbol, detail, qualifier, false, true, true);
		return parts.length() == 0 ? parts : " " + parts;
	}

	public static String formatDescription(String name, String prefix, String detail, String qualifier,
			boolean preferName, boolean withQualifier, boolean spaces) {
		return joinParts(prefix, name, detail, qualifier, preferName, withQualifier, spaces);
	}

	public String getDisplayName() {
		return getTypeName();
	}

	protected String getDisplayName(ContractFields contract) {
		return getDisplayName();
	}

	public String getLocalizedName() {
		return getDisplayName();
	}

	public String getShortName() {
		return getDisplayCode();
	}

	public String getDisplayCode() {
		return getCode();
	}

	/** The text that describes the type; the subclasses give a longer one. */
	public String getDescription() {
		return getTypeName();
	}

	public String getUpperName(ContractFields contract) {
		String name = getDisplayName(contract);
		return name == null ? null : name.toUpperCase();
	}

	public String getTagName() {
		return getCode();
	}

	public String getTagKey() {
		return getTagName();
	}

	public String getMarketDataTag() {
		return getLocalizedName();
	}

	public String getSecTypeTag(ContractFields contract) {
		return getCode();
	}

	public boolean isIndexType() {
		return this == IND;
	}

	/** A composite security is made of legs: a combo. */
	public boolean isComposite() {
		return isCombo();
	}

	/** Whether executions of the type can belong to a linked order: supported types that are no combo. */
	public boolean supportsLinkedOrders() {
		return isSupported() && !isCombo();
	}

	public boolean isSimple() {
		return !isCombo();
	}

	public boolean isEnabled() {
		return isSupported();
	}

	/** Whether the user may see contracts of the type: the supported ones. */
	public boolean isEntitled() {
		return isSupported();
	}

	/** The type whose rules this one follows: itself. */
	public SecType getBaseType() {
		return this;
	}

	public boolean supportsMarketData(MarketDataType type) {
		return supports(type);
	}

	/** Whether market data of the kind is kept for the type: the valued types have top of book. */
	public boolean supports(MarketDataType type) {
		return isValued();
	}

	/**
	 * The contract as one line; the flags leave out the exchange, the symbol detail, the type name
	 * and the name. The names stand for one format, each handing on to the next.
	 */
	public String format(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint) {
		return formatContract(contract, noExchange, spaces, noType, noName, hint);
	}

	public String formatContract(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint) {
		return formatFull(contract, noExchange, spaces, noType, noName, hint);
	}

	public String formatFull(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint) {
		return describeContract(contract, noExchange, spaces, noType, noName, hint);
	}

	public String describeContract(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint) {
		StringBuilder sb = new StringBuilder();
		append(sb, formatSymbol(contract.getSymbol(), null, null, contract.getLocalSymbol(), true, false, true), true);
		append(sb, noType ? null : getDisplayName(contract), spaces);
		append(sb, noName ? null : contract.getLongName(), spaces);
		append(sb, noExchange || isBlank(contract.getExchange()) ? null : "@" + contract.getExchange(), false);
		return sb.toString();
	}

	/** The execution in short: the type and its symbol. The names hand on as for format. */
	public String formatOrder(ExecDetail exec) {
		return formatShort(exec);
	}

	public String formatShort(ExecDetail exec) {
		return formatExecution(exec);
	}

	public String formatExecution(ExecDetail exec) {
		return getExecutionSymbol(exec);
	}

	public String getExecutionSymbol(ExecDetail exec) {
		return getExecutionLabel(exec);
	}

	public String getExecutionLabel(ExecDetail exec) {
		return getDisplayName() + joinParts(exec.getLocalSymbol(), exec.getSymbol(), null, exec.getQualifier());
	}

	/** The execution in full: the symbol with its expiry, then the type. */
	public String formatOrderDetailed(ExecDetail exec, boolean preferSymbol, boolean spaces) {
		return formatExecution(exec, preferSymbol, spaces);
	}

	public String formatExecution(ExecDetail exec, boolean preferSymbol, boolean spaces) {
		return describeExecution(exec, preferSymbol, spaces);
	}

	public String describeExecution(ExecDetail exec, boolean preferSymbol, boolean spaces) {
		return formatDetailed(exec, preferSymbol, spaces);
	}

	public String formatDetailed(ExecDetail exec, boolean preferSymbol, boolean spaces) {
		return formatExecutionDetails(exec, preferSymbol, spaces);
	}

	public String formatExecutionDetails(ExecDetail exec, boolean preferSymbol, boolean spaces) {
		return formatSymbol(exec.getSymbol(), exec.getExpiry(), null, exec.getLocalSymbol(), preferSymbol, true, spaces)
				+ " " + getDisplayName();
	}

	/** The fields that contracts of the type need: the ticker and where it is listed. */
	public List<ContractFieldTag> getFieldTags() {
		return getRequiredFields();
	}

	public List<ContractFieldTag> getRequiredFields() {
		return DEFAULT_FIELDS;
	}

	private static final List<ContractFieldTag> DEFAULT_FIELDS = Collections.unmodifiableList(
			Arrays.asList(ContractFieldTag.TICKER, ContractFieldTag.LISTING_EXCHANGE));

	public String getDisplaySymbol(ContractFields contract) {
		return contract.getSymbol();
	}

	public String getDetailText(ContractFields contract) {
		return contract.getDetailText();
	}

	/** The legs of a combination, none for a single contract. */
	public List<LegInfo> getComponents(ContractFields contract) {
		List<LegInfo> legs = new ArrayList<LegInfo>();
		if (contract.getLegs() != null) {
			for (Object leg : contract.getLegs()) {
				if (leg instanceof LegInfo) {
					legs.add((LegInfo) leg);
				}
			}
		}
		return legs;
	}

	/** The description of the contract: its symbol and what the type is. */
	public Description describe(ContractFields contract, DescriptionContext context) {
		Description description = new Description(this);
		description.add(new TagValueItem(ChainTags.SYMBOL, contract.getSymbol()));
		description.add(new TagValueItem(ChainTags.DESCRIPTION, getDescription()));
		return description;
	}

	public Description getDescription(ContractFields contract, DescriptionRequest request) {
		Description description = describe(contract, null);
		updateDescription(description, contract);
		return description;
	}

	/** Adds what may change after the description was made: the detail text. */
	public void updateDescription(Description description, ContractFields contract) {
		addDetails(contract, description);
	}

	protected void addDetails(ContractFields contract, Description description) {
		if (!isBlank(getDetailText(contract))) {
			description.add(new TagValueItem(ChainTags.FLAG_DETAIL, getDetailText(contract)));
		}
	}

	/** The rows of the contract details: symbol, type, underlying, detail, price and position. */
	public DescriptionContent createDescription(ContractFields contract, DescriptionRequest request) {
		DescriptionContent content = new DescriptionContent(request);
		content.addHeader(new HeaderRow(ChainTags.CONTRACT_DETAILS, null));
		content.addRow(new TextRow(ChainTags.SYMBOL, contract.getSymbol()));
		addTypeRow(content);
		content.addRow(new TextRow(ChainTags.DESCRIPTION, getDescriptionText(contract)));
		addContractRows(contract, content);
		addDetailRows(contract, content);
		addMarketRows(content, contract);
		addPositionRows(content, contract);
		content.addRow(new TextRow(ChainTags.LOCAL_SYMBOL, contract.getLocalSymbol()));
		addFooterRows(contract, content);
		return content;
	}

	protected void addTypeRow(DescriptionContent content) {
		content.addRow(new TextRow(ChainTags.SEC_TYPE_SUMMARY, getDisplayName()));
	}

	protected String getDescriptionText(ContractFields contract) {
		return isBlank(contract.getDescription()) ? getDescription() : contract.getDescription();
	}

	protected void addContractRows(ContractFields contract, DescriptionContent content) {
		if (contract.getUnderlying() != null) {
			content.addRow(new TextRow(ChainTags.UNDERLYING, contract.getUnderlying().getSymbol()));
		}
	}

	protected void addDetailRows(ContractFields contract, DescriptionContent content) {
		if (!isBlank(getDetailText(contract))) {
			content.addRow(new TextRow(ChainTags.FLAG_DETAIL, getDetailText(contract)));
		}
	}

	protected void addMarketRows(DescriptionContent content, ContractFields contract) {
		if (contract instanceof Article && ((Article) contract).getPrice() != 0) {
			content.addRow(new TextRow(ChainTags.PRICE, String.valueOf(((Article) contract).getPrice())));
		}
	}

	protected void addPositionRows(DescriptionContent content, ContractFields contract) {
		if (contract instanceof Article && ((Article) contract).getPosition() != 0) {
			content.addRow(new TextRow(ChainTags.POSITION, String.valueOf(((Article) contract).getPosition())));
		}
	}

	protected void addFooterRows(ContractFields contract, DescriptionContent content) {
		if (!isBlank(contract.getSecurityId())) {
			content.addRow(new TextRow(ChainTags.SECURITY_ID, contract.getSecurityId()));
		}
	}

	@Override
	public int compareTo(SecType o) {
		return order < o.order ? -1 : order == o.order ? 0 : 1;
	}

	@Override
	public String toString() {
		return code;
	}
}
