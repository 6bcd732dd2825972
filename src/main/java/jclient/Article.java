/*
 * Models one contract on the client. The constructor takes a server definition, copies its fields,
 * parses the multiplier, derives the market rules and display precision, and splits the valid
 * exchanges. The private constructor makes the marker constants, and combo builds a spread
 * article. Most getters build a helper object on the first call and cache it in a field, so later
 * calls return the same object. The static predicates tell markers apart by identity, while isSame
 * and isValid go by the contract id. The listener, holder and subscriber registries are changed by
 * the methods that add and remove them.
 */
package jclient;

import elrelin.Contract;
import elrelin.SecDef;
import elrelin.SecurityDefinition;
import elrelin.TickerEntry;
import feature.description.Description;
import feature.evrule.EvRule;
import feature.market.SizeFormat;
import jalrotor.models.Callback;
import jattrib.Attributes;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import jclient.record.ArticleData;
import jclient.record.RecordSet;
import jcomb.ActivityMonitorWidget;
import jcomb.ComboLegInfo;
import jcomb.ComboLegs;
import jcomb.LegRatio;
import jfix.ConidExchangePair;
import jfix.ContractFields;
import jfix.ParamEntry;
import jfix.RatioMap;
import jfix.SecType;
import jmarketrules.MarketRule;
import jmarketrules.MarketRules;
import jmarketrules.PriceFormatter;
import jmarketrules.PriceRules;

public class Article implements ContractFields, jfix.Instrument, jclient.record.RecordData {
    /**
     * These are insertion-ordered sets. Adding an object that is already present leaves one entry,
     * and removal goes by equals.
     */
    private final Set<Object> holders = new LinkedHashSet<>();
    private final Set<Object> owners = new LinkedHashSet<>();
    private final Set<Object> trackers = new LinkedHashSet<>();
    private final Set<Object> loggers = new LinkedHashSet<>();
    private final Set<Object> subscribers = new LinkedHashSet<>();
    /**
     * Holds the handlers from requestFinalUnderlying in call order. Because this is a list, a
     * handler asked for twice is queued twice.
     */
    private final List<Object> pendingRequests = new ArrayList<>();
    /**
     * Copy-on-write lists let callers iterate while others add or remove. The add methods check
     * contains first, so each listener is held once.
     */
    private final List<Object> articleListeners = new CopyOnWriteArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private boolean allowsRefresh;
    /**
     * The multiplier as a double. It comes from the definition's whole or decimal text, is 1 when
     * that text is missing or in neither form, and is 0 when the article has no definition at all.
     */
    private double amountMultiplier;
    private BondDetails bondDetails;
    private Category category;
    private int conid;
    private ContractDetails contractDetails;
    private String contractInfo;
    private String currency;
    private String description;
    private int allocation;
    private ArticleData articleData;
    private Attributes attributes;
    private BondFactorInfo bondFactorInfo;
    private Object cScreenData;
    private char charCode;
    private ActivityMonitorWidget combo;
    private ComboLegInfo comboLegInfo;
    private ComboLegs comboLegs;
    private String conidExchange;
    private SecurityDefinition contract;
    private ContractKey contractKey;
    private SecType contractSecType;
    private int contractSize;
    /**
     * Double.MAX_VALUE marks an amount that is not known yet, here and in the other amount fields
     * that start with it. hasFixedValue tests fixedValue against this mark.
     */
    private double cost = Double.MAX_VALUE;
    private double currentValue = Double.MAX_VALUE;
    private Data data;
    private SecurityDefinition definition;
    private Descriptor descriptor;
    private ContractDetails details;
    private DetailsRequest detailsRequest;
    private DisplaySettings displaySettings;
    private DividendData dividendData;
    private DividendSource dividendSource;
    private ContractEntry entry;
    private EvRule evRule;
    private String exchange;
    private ExchangeInfo exchangeInfo;
    /**
     * Filled once by the constructor. getExchanges hands out this list itself, so a caller's
     * change to it shows up here.
     */
    private final List<String> exchanges = new ArrayList<>();
    private double expiration;
    private String expiry;
    private FeeRebate feeRebate;
    private final List<ContractFieldTag> fieldTags = new ArrayList<>();
    private Fields fields;
    private double firstAmount = Double.MAX_VALUE;
    private double fixedValue = Double.MAX_VALUE;
    private Formats formats;
    private FxInfo fxInfo;
    private GenericTicks genericTicks;
    private GreeksModel greeksModel;
    private Hierarchy hierarchy;
    private double holdingValue = Double.MAX_VALUE;
    private Instrument instrument;
    private String key;
    private int kind;
    private int leadConId;
    private LegRatio legRatio;
    private RatioMap legRatios;
    private ComboLegs legs;
    private LinkedCombo linkedCombo;
    /**
     * Cache for getLiquidHours, with one entry per key object asked for. Nothing in this class
     * removes entries.
     */
    private final Map<Object, LiquidHoursInfo> liquidHoursValues = new HashMap<>();
    private Listing listing;
    private Loader loader;
    private String localSymbol;
    private int lotSize;
    private MarketData marketData;
    private MarketRecord marketRecord;
    private MarketRecords marketRecords;
    private MarketRule marketRule;
    private MarketRules marketRules;
    /**
     * Set only for a whole-number multiplier; it stays 0 for a decimal one such as 0.5.
     */
    private int multiplier;
    private int number;
    private OptionChain optionChain;
    private ParamEntry paramEntry;
    private RecordManager recordManager;
    private int parentConid;
    private ParentRef parentRef;
    private Permissions permissions;
    private double position;
    /**
     * The number of decimals to show prices with, derived from the price increment in the
     * constructor.
     */
    private int precision;
    private double price = Double.MAX_VALUE;
    private PriceComparator priceComparator;
    private PriceFormatter priceFormatter;
    private PriceLimits priceLimits;
    private PriceRules priceRules;
    private PriceScale priceScale;
    private Prices prices;
    private PricingFlags pricingFlags;
    private String product;
    private String qualifier;
    private QuoteFeed quoteFeed;
    private QuoteProvider quoteProvider;
    private Quotes quotes;
    private double ratio;
    private RecordFactory recordFactory;
    private RecordFeed recordFeed;
    private RecordSource recordSource;
    private RecordStore recordStore;
    private RecordSet records;
    private Request request;
    private int requestConid;
    private char right;
    private RuleSet ruleSet;
    private MarketRules rules;
    private SecType secType;
    private double secondAmount = Double.MAX_VALUE;
    private Contract security;
    private int slot;
    private Snapshot snapshot;
    private String source;
    private double strike = Double.MAX_VALUE;
    private Subscriptions subscriptions;
    private String suffix;
    private String symbol;
    private TickManager tickManager;
    private TickRequests tickRequests;
    private TickService tickService;
    private TickSource tickSource;
    private TickSubscriptions tickSubscriptions;
    private Tickers tickers;
    private TorleRelInfo torleRelInfo;
    private String tradingClass;
    private char typeCode;
    private UltimateUnderlying ultimateUnderlying;
    private int underlyingConid;
    private int underlyingId;
    private UnderlyingSecType underlyingSecType;
    private boolean economicValueRule;
    private boolean liquidHours;
    private boolean parent;
    private boolean value;
    /**
     * Read by heldValueFor, which uses the value boxed to a Double as the key.
     */
    private final Map<Object, Double> heldValueForValues = new HashMap<>();
    private boolean active;
    private boolean available;
    private boolean bag;
    private boolean baseline;
    private boolean closed;
    private boolean combination;
    private boolean comboContract;
    private boolean rawLegPrices;
    private boolean strict;
    private boolean derivatives;
    private boolean derivativeEligible;
    private boolean volatilitySupported;
    /**
     * Has three states: null while unknown, then whatever setOptionsAvailable gives.
     */
    private Boolean optionsAvailable;
    private boolean composite;
    private boolean derivative;
    private boolean derived;
    private boolean directRouted;
    private boolean ec;
    private boolean equity;
    private boolean expired;
    private boolean external;
    private boolean fxPair;
    private boolean index;
    private boolean linked;
    private boolean option;
    private boolean portfolio;
    private boolean priceable;
    private boolean quantityCustomized;
    private boolean restricted;
    private boolean shortable;
    private boolean spreadContract;
    private boolean stock;
    private boolean subscribable;
    private boolean taggable;
    private boolean titleBarEnabled;
    private Observers observers;
    private String otherCurrency;
    private PriceRequest priceRequest;
    private jclient.PriceRules priceRulesValue;
    private Record recordValueValue;
    private Security securityValue;
    private ArticleListener efpBridge;
    /**
     * Set by setPlaceholder. The static isPlaceholder test compares with the marker constants by
     * identity and does not read this flag.
     */
    private boolean placeholder;
    private SizeFormat sizeFormat;
    private Object sizeSettings;
    private boolean supportsEfp;
    private TradingState tradingState;
    private boolean usesKey;
    /**
     * The constructor's arguments, kept as given. secDef may be null, and getSecDef reads it back.
     */
    private Object sender;
    private SecDef secDef;
    private Object secTypeData;

    /** The article of a contract definition that the server sent. */
    public Article(Object sender, SecDef secDef, Object secTypeData) {
        this.sender = sender;
        this.secDef = secDef;
        this.secTypeData = secTypeData;
        // Without a definition every field keeps its default. A conid of 0 makes the article
        // invalid, strike stays Double.MAX_VALUE, amountMultiplier and precision stay 0, and
        // marketRules stays null.
        if (secDef != null) {
            conid = secDef.getConid();
            symbol = secDef.getSymbol();
            exchange = secDef.getExchange();
            description = secDef.getDescription();
            secType = secDef.getSecType();
            currency = secDef.getCurrency();
            expiry = secDef.getExpiry();
            strike = secDef.getStrike();
            tradingClass = secDef.getTradingClass();
            underlyingConid = secDef.getUnderlyingConid();
            right = secDef.getRight();
            // The multiplier text is trimmed first. "100" sets both multiplier and
            // amountMultiplier to 100. "0.5" or "1.0" sets only amountMultiplier, leaving
            // multiplier at 0. Null, empty or "5." gives an amountMultiplier of 1. A digit string
            // beyond int range, such as "3000000000", makes parseInt throw NumberFormatException
            // out of the constructor.
            if (secDef.getMultiplier() != null && secDef.getMultiplier().trim().matches("\\d+")) {
                multiplier = Integer.parseInt(secDef.getMultiplier().trim());
                amountMultiplier = multiplier;
            } else if (secDef.getMultiplier() != null && secDef.getMultiplier().trim().matches("\\d*\\.\\d+")) {
                amountMultiplier = Double.parseDouble(secDef.getMultiplier().trim());
            } else {
                amountMultiplier = 1;
            }
            // The price steps by the server's minimum tick (a cent when it gives none); prices show its decimals.
            marketRules = secDef.getMinTick() > 0 ? new MarketRules(new MarketRule(0, new jmarketrules.PriceIncrements(new double[] { 0 }, new double[] { secDef.getMinTick() }), 1)) : MarketRules.DEFAULT;
            // Counts the decimals of the increment at price 0 after stripping trailing zeros. An
            // increment of 0.01 or 0.25 gives 2, 0.5 gives 1 and 5 gives 0. An increment of 10
            // gives -1, because stripTrailingZeros turns it into 1E+1.
            precision = java.math.BigDecimal.valueOf(marketRules.getIncrements().incrementFor(0)).stripTrailingZeros().scale();
            // A separate definition object built from the copied fields. The right has no
            // constructor slot, so it is set afterwards.
            contract = new SecurityDefinition(conid, 0, secType, expiry, strike, symbol);
            contract.setRight(right);
            // The split entries are appended to the list, which starts empty, so it holds just
            // these entries.
            exchanges.addAll(jutils.ChartUtils.split(secDef.getValidExchanges()));
        }
    }

    /**
     * Leaves every field at its default: conid 0, no definition and no market rules. combo starts
     * from this constructor.
     */
    public Article() {
    }

    /**
     * Used only for the markers. The marker's name becomes the description, so getName and
     * toString show it.
     */
    private Article(String marker) {
        this.description = marker;
    }

    /** Markers that stand in for a contract; the static predicates below tell them apart. */
    public static final Article BLANK = new Article("BLANK");
    /**
     * Each marker is a distinct instance with conid 0. The tests compare markers with ==, so a new
     * Article with the same description is not a marker.
     */
    public static final Article COMBO = new Article("COMBO");
    public static final Article DEFAULT = new Article("DEFAULT");
    public static final Article EMPTY = new Article("EMPTY");
    public static final Article INVALID = new Article("INVALID");
    public static final Article MIXED = new Article("MIXED");
    public static final Article NONE = new Article("NONE");
    public static final Article NULL = new Article("NULL");
    public static final Article UNRESOLVED = new Article("UNRESOLVED");

    /** Orders articles from the most to the least preferred: usable contracts first, then by contract id. */
    public static final Comparator<Article> PREFERENCE_ORDER = new Comparator<Article>() {
        @Override
        public int compare(Article first, Article second) {
            // A null article counts as invalid with id 0. For example, a valid id 9 sorts before
            // an invalid id 3 (result -1), because validity is checked before the ids.
            boolean firstValid = isValid(first);
            if (firstValid != isValid(second)) {
                return firstValid ? -1 : 1;
            }
            // The ids are compared rather than subtracted, so extreme ids cannot overflow. For
            // example, 4 against 7 gives -1, and 7 against 7 gives 0.
            int a = first == null ? 0 : first.conid;
            int b = second == null ? 0 : second.conid;
            return a < b ? -1 : (a == b ? 0 : 1);
        }
    };

    @Override
    public String toString() {
        // Falls back to the id when the article has neither a description nor a symbol, giving
        // "conid 0" for a bare new Article.
        return getName() != null ? getName() : "conid " + conid;
    }

    public void addArticleListener(ArticleListener articleListener) {
        // The contains check keeps one registration per listener, and removeArticleListener takes
        // it out again.
        if (!articleListeners.contains(articleListener)) {
            articleListeners.add(articleListener);
        }
    }

    /** Holders keep the article in use; it stays in use while it has one. */
    public void addHolder(Object holder) {
        holders.add(holder);
    }

    public void addListener(Object listener) {
        // Each listener is held once, as with article listeners, and removeListener takes it out.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addOwner(Object owner) {
        owners.add(owner);
    }

    public void addTracker(Object tracker) {
        trackers.add(tracker);
    }

    /** Registers a listener to be told when the contract is resolved: as {@link #resolve} tells its callback. */
    @SuppressWarnings("unchecked")
    public void addResolveListener(Object listener) {
        // Listeners that are not Callbacks are ignored. A Callback goes through resolve, so it
        // runs at once when the contract is valid and otherwise once the loader finishes.
        if (listener instanceof Callback) {
            resolve((Callback<Article>) listener);
        }
    }

    public boolean allowsRefresh() {
        return allowsRefresh;
    }

    public double amountMultiplier() {
        return amountMultiplier;
    }

    public void attach(Object logger) {
        loggers.add(logger);
    }

    public BondDetails bondDetails() {
        // Built on the first call from the definition's factor, or from 0 without a definition,
        // then cached. Later calls return the same object.
        if (bondDetails == null) {
            bondDetails = new BondDetails(secDef == null ? 0 : secDef.getFactor());
        }
        return bondDetails;
    }

    public Category category() {
        // Takes the security type current at the first call; the cached category is not rebuilt
        // afterwards.
        if (category == null) {
            category = new Category(getSecType());
        }
        return category;
    }

    public int conid() {
        return conid;
    }

    public ContractDetails contractDetails() {
        // Shares its field with getContractDetails, which also stamps the strike; this method does
        // not stamp it. getDetails keeps a separate object.
        if (contractDetails == null) {
            contractDetails = new ContractDetails();
        }
        return contractDetails;
    }

    public int contractId() {
        return conid;
    }

    public String contractInfo() {
        return contractInfo;
    }

    public String currency() {
        return currency;
    }

    /** A one-line description of a contract: its symbol and exchange. */
    public static String describe(jclient.Contract contract) {
        // A null contract gives an empty text. Symbol ABC with exchange X gives "ABC @X", and
        // without an exchange it gives just "ABC".
        if (contract == null) {
            return "";
        }
        return contract.getExchange() == null ? contract.getSymbol() : contract.getSymbol() + " @" + contract.getExchange();
    }

    public String description() {
        return getName();
    }

    /** The description, with the exchange after it when asked for. */
    public String description(boolean withExchange) {
        // With exchange X and withExchange set, the result is "Name @X". Without an exchange it is
        // the plain name, which may be null.
        return withExchange && exchange != null ? getName() + " @" + exchange : getName();
    }

    public void detach(Object logger) {
        loggers.remove(logger);
    }

    public String displayName() {
        return getName();
    }

    public int getAllocation() {
        return allocation;
    }

    public ArticleData getArticleData() {
        // Made on the first call with a reference back to this article, then reused.
        if (articleData == null) {
            articleData = new ArticleData(this);
        }
        return articleData;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public BondFactorInfo getBondFactorInfo() {
        if (bondFactorInfo == null) {
            bondFactorInfo = new BondFactorInfo();
        }
        return bondFactorInfo;
    }

    public Object getCScreenData() {
        return cScreenData;
    }

    public void setCScreenData(Object cScreenData) {
        this.cScreenData = cScreenData;
    }

    public char getCharCode() {
        return charCode;
    }

    public ActivityMonitorWidget getCombo() {
        return combo;
    }

    /** The label of the combination that the server knows it by (see ActivityMonitorWidget.getLabel); null for a single contract. */
    public String getComboLabel() {
        return isCombo() && combo != null ? combo.getLabel() : null;
    }

    public ComboLegInfo getComboLegInfo() {
        // Built from the legs present at the first call, which may still be null. Later changes to
        // comboLegs do not rebuild it.
        if (comboLegInfo == null) {
            comboLegInfo = new ComboLegInfo(comboLegs);
        }
        return comboLegInfo;
    }

    public ComboLegs getComboLegs() {
        return comboLegs;
    }

    public int getConId() {
        return conid;
    }

    public int getConid() {
        return conid;
    }

    public String getConidExchange() {
        return conidExchange;
    }

    /** The contract's id with its exchange. */
    public ConidExchangePair getConidExchangePair() {
        // A new pair is made on each call, so it reflects the current exchange.
        return new ConidExchangePair(getConid(), getExchange());
    }

    public SecurityDefinition getContract() {
        return contract;
    }

    /** The description of the contract, made by its security type: its name as the row. */
    public Description getContractDescription() {
        // A fresh description is made on each call, typed by secType and holding the name, which
        // may be null.
        Description result = new Description(secType);
        result.add(getName());
        return result;
    }

    public ContractDetails getContractDetails() {
        if (contractDetails == null) {
            contractDetails = new ContractDetails();
        }
        // The details tell the strike of the article they belong to.
        contractDetails.setStrike(strike);
        return contractDetails;
    }

    public int getContractId() {
        return conid;
    }

    public ContractKey getContractKey() {
        if (contractKey == null) {
            contractKey = new ContractKey();
        }
        return contractKey;
    }

    public SecType getContractSecType() {
        return contractSecType;
    }

    public int getContractSize() {
        return contractSize;
    }

    public double getCost() {
        return cost;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currency;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    /** The market value of the position held in the contract, as the server's position data gave it. */
    public void setCurrentValue(double currentValue) {
        // Both fields take the value. The holding value has no setter of its own here, so this is
        // the only place it changes.
        this.currentValue = currentValue;
        this.holdingValue = currentValue;
    }

    public Data getData() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    public SecurityDefinition getDefinition() {
        return definition;
    }

    public String getDescription() {
        return getName();
    }

    public String getDescription(boolean withExchange) {
        return description(withExchange);
    }

    public Descriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new Descriptor(this);
        }
        return descriptor;
    }

    public ContractDetails getDetails() {
        // A separate object from the one contractDetails() returns; load sends its request through
        // this one.
        if (details == null) {
            details = new ContractDetails();
        }
        return details;
    }

    public DetailsRequest getDetailsRequest() {
        if (detailsRequest == null) {
            detailsRequest = new DetailsRequest(this);
        }
        return detailsRequest;
    }

    public String getDisplayName() {
        return getName();
    }

    /** The name shown for the contract, with its exchange when withExchange is set. */
    public String getDisplayName(boolean withExchange) {
        return description(withExchange);
    }

    public DisplaySettings getDisplaySettings() {
        if (displaySettings == null) {
            displaySettings = new DisplaySettings();
        }
        return displaySettings;
    }

    public DividendData getDividendData() {
        if (dividendData == null) {
            dividendData = new DividendData();
        }
        return dividendData;
    }

    public DividendSource getDividendSource() {
        if (dividendSource == null) {
            dividendSource = new DividendSource(this);
        }
        return dividendSource;
    }

    /** Hands the article to the callback once its contract details are complete. */
    public void load(final Callback<Article> callback) {
        // The details passed back are ignored, and the callback receives this article itself.
        getDetails().request(new Callback<ContractDetails>() {
            public void execute(ContractDetails details) {
                callback.execute(Article.this);
            }
        });
    }

    public ContractEntry getEntry() {
        if (entry == null) {
            entry = new ContractEntry();
        }
        return entry;
    }

    public EvRule getEvRule() {
        return evRule;
    }

    public String getExchange() {
        return exchange;
    }

    public ExchangeInfo getExchangeInfo() {
        if (exchangeInfo == null) {
            exchangeInfo = new ExchangeInfo();
        }
        return exchangeInfo;
    }

    public List<String> getExchanges() {
        return exchanges;
    }

    public double getExpiration() {
        return expiration;
    }

    public String getExpiry() {
        return expiry;
    }

    /**
     * Package-private, so only classes in jclient can change the expiry after construction.
     */
    void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public FeeRebate getFeeRebate() {
        if (feeRebate == null) {
            feeRebate = new FeeRebate();
        }
        return feeRebate;
    }

    public List<ContractFieldTag> getFieldTags() {
        return fieldTags;
    }

    public Fields getFields() {
        if (fields == null) {
            fields = new Fields();
        }
        return fields;
    }

    public double getFirstAmount() {
        return firstAmount;
    }

    public double getFixedValue() {
        return fixedValue;
    }

    public Formats getFormats() {
        if (formats == null) {
            formats = new Formats();
        }
        return formats;
    }

    public FxInfo getFxInfo() {
        if (fxInfo == null) {
            fxInfo = new FxInfo();
        }
        return fxInfo;
    }

    public GenericTicks getGenericTicks() {
        if (genericTicks == null) {
            genericTicks = new GenericTicks();
        }
        return genericTicks;
    }

    public GreeksModel getGreeksModel() {
        if (greeksModel == null) {
            greeksModel = new GreeksModel();
        }
        return greeksModel;
    }

    public Hierarchy getHierarchy() {
        if (hierarchy == null) {
            hierarchy = new Hierarchy();
        }
        return hierarchy;
    }

    public double getHoldingValue() {
        return holdingValue;
    }

    public int getId() {
        return conid;
    }

    public Instrument getInstrument() {
        if (instrument == null) {
            instrument = new Instrument();
        }
        return instrument;
    }

    /** The key the contract's position is found under: its contract id unless another was given. */
    public String getKey() {
        // With no key set, contract id 42 gives "42", and an unresolved article gives "0".
        return key != null ? key : String.valueOf(conid);
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        // Puts the symbol first, unlike getName, which puts the description first.
        return symbol != null ? symbol : getName();
    }

    public int getLeadConId() {
        return leadConId;
    }

    public Article getLeadContract() {
        // Returns the article itself, as getMostRecent, getParentArticle, getRoot and
        // underlyingArticle also do. getUnderlying instead looks the underlying up.
        return this;
    }

    public LegRatio getLegRatio() {
        if (legRatio == null) {
            legRatio = new LegRatio();
        }
        return legRatio;
    }

    public RatioMap getLegRatios() {
        if (legRatios == null) {
            legRatios = new RatioMap();
        }
        return legRatios;
    }

    public ComboLegs getLegs() {
        return legs;
    }

    public LinkedCombo getLinkedCombo() {
        if (linkedCombo == null) {
            linkedCombo = new LinkedCombo();
        }
        return linkedCombo;
    }

    public LiquidHoursInfo getLiquidHours(Object hours) {
        // The key object is used as given, null included, since HashMap allows it. An unseen key
        // stores and returns a new empty info, so later calls with an equal key get the same one.
        Object lookupKey = hours;
        LiquidHoursInfo result = liquidHoursValues.get(lookupKey);
        if (result == null) {
            result = new LiquidHoursInfo();
            liquidHoursValues.put(lookupKey, result);
        }
        return result;
    }

    public Listing getListing() {
        if (listing == null) {
            listing = new Listing();
        }
        return listing;
    }

    public Loader getLoader() {
        if (loader == null) {
            loader = new Loader(this);
        }
        return loader;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public int getLotSize() {
        return lotSize;
    }

    /** The market data of the article, whose records are the article's market record. */
    public synchronized MarketData getMarketData() {
        // Synchronized so that concurrent first calls build a single MarketData. The market record
        // and record manager getters work the same way.
        if (marketData == null) {
            marketData = new MarketData(this);
        }
        return marketData;
    }

    /** Sets the close of the article's market record. */
    public void setClose(double close) {
        // Goes through getMarketRecord, so this creates the record if no one has asked for it yet.
        getMarketRecord().setClose(close);
    }

    /** Sets the quote attribute of the article's market record. */
    public void setAttribute(int attribute) {
        getMarketRecord().setAttribute(attribute);
    }

    /** The market record of the article, made on the first call. */
    public synchronized MarketRecord getMarketRecord() {
        if (marketRecord == null) {
            marketRecord = new MarketRecord(this);
        }
        return marketRecord;
    }

    public MarketRecords getMarketRecords() {
        if (marketRecords == null) {
            marketRecords = new MarketRecords();
        }
        return marketRecords;
    }

    public MarketRule getMarketRule() {
        return marketRule;
    }

    public MarketRules getMarketRules() {
        return marketRules;
    }

    public Article getMostRecent() {
        return this;
    }

    public int getMultiplier() {
        return multiplier;
    }

    /** The name the article is shown under: its description, or its symbol when it has none. */
    public String getName() {
        // Null when both the description and the symbol are null; the markers answer with their
        // marker names.
        return description != null ? description : symbol;
    }

    public int getNumber() {
        return number;
    }

    public OptionChain getOptionChain() {
        if (optionChain == null) {
            optionChain = new OptionChain(this);
        }
        return optionChain;
    }

    /** The contract's code at its exchange: the local symbol, else the symbol. */
    public String getCode() {
        return localSymbol != null ? localSymbol : symbol;
    }

    /** The requests for the contract's market record. */
    public synchronized RecordManager getRecordManager() {
        if (recordManager == null) {
            recordManager = new RecordManager(this);
        }
        return recordManager;
    }

    /** The client session that the article's market data and requests go through. */
    public Session getSession() {
        // Every article answers with the one session of the application context rather than a
        // session of its own.
        return AppContext.getInstance().getSession();
    }

    public ParamEntry getParamEntry() {
        return paramEntry;
    }

    /** The option parameters (the expiries) of the contract, as its option chain gave them. */
    public void setParamEntry(ParamEntry paramEntry) {
        // Subscribers that were called back before this point saw the previous entry. Setting a
        // new one does not call them again.
        this.paramEntry = paramEntry;
    }

    public Article getParentArticle() {
        return this;
    }

    public int getParentConid() {
        return parentConid;
    }

    public ParentRef getParentRef() {
        if (parentRef == null) {
            parentRef = new ParentRef();
        }
        return parentRef;
    }

    public Permissions getPermissions() {
        if (permissions == null) {
            permissions = new Permissions();
        }
        return permissions;
    }

    public double getPosition() {
        return position;
    }

    /** The position held in the contract, as the server's position data last gave it. */
    public void setPosition(double position) {
        this.position = position;
    }

    public int getPrecision() {
        return precision;
    }

    public double getPrice() {
        return price;
    }

    public PriceComparator getPriceComparator() {
        if (priceComparator == null) {
            priceComparator = new PriceComparator();
        }
        return priceComparator;
    }

    public PriceFormatter getPriceFormatter() {
        if (priceFormatter == null) {
            priceFormatter = new PriceFormatter();
        }
        return priceFormatter;
    }

    public PriceLimits getPriceLimits() {
        if (priceLimits == null) {
            priceLimits = new PriceLimits();
        }
        return priceLimits;
    }

    public PriceRules getPriceRules() {
        if (priceRules == null) {
            // Built from the increments of the market rules present at the first call, or from
            // null increments when the article has no rules (no definition), then cached.
            priceRules = new PriceRules(marketRules != null ? marketRules.getIncrements() : null);
        }
        return priceRules;
    }

    public PriceScale getPriceScale() {
        if (priceScale == null) {
            priceScale = new PriceScale();
        }
        return priceScale;
    }

    public Prices getPrices() {
        if (prices == null) {
            prices = new Prices(this);
        }
        return prices;
    }

    public PricingFlags getPricingFlags() {
        if (pricingFlags == null) {
            pricingFlags = new PricingFlags();
        }
        return pricingFlags;
    }

    public String getProduct() {
        return product;
    }

    public String getQualifier() {
        return qualifier;
    }

    public QuoteFeed getQuoteFeed() {
        if (quoteFeed == null) {
            quoteFeed = new QuoteFeed(this);
        }
        return quoteFeed;
    }

    public QuoteProvider getQuoteProvider() {
        if (quoteProvider == null) {
            quoteProvider = new QuoteProvider(this);
        }
        return quoteProvider;
    }

    public Quotes getQuotes() {
        if (quotes == null) {
            quotes = new Quotes();
        }
        return quotes;
    }

    public double getRatio() {
        return ratio;
    }

    public MarketRecord getRecord() {
        // The same object that getMarketRecord, getChangeModel and marketRecord return.
        return getMarketRecord();
    }

    /** What tells the change of a price from the contract's close: its market record. */
    public MarketRecord getChangeModel() {
        return getMarketRecord();
    }

    public RecordFactory getRecordFactory() {
        if (recordFactory == null) {
            recordFactory = new RecordFactory(this);
        }
        return recordFactory;
    }

    public RecordFeed getRecordFeed() {
        if (recordFeed == null) {
            recordFeed = new RecordFeed(this);
        }
        return recordFeed;
    }

    public RecordSource getRecordSource() {
        if (recordSource == null) {
            recordSource = new RecordSource();
        }
        return recordSource;
    }

    public RecordStore getRecordStore() {
        if (recordStore == null) {
            recordStore = new RecordStore(this);
        }
        return recordStore;
    }

    public RecordSet getRecords() {
        if (records == null) {
            records = new RecordSet();
        }
        return records;
    }

    public Request getRequest() {
        if (request == null) {
            request = new Request();
        }
        return request;
    }

    public int getRequestConid() {
        return requestConid;
    }

    public char getRight() {
        return right;
    }

    public Article getRoot() {
        return this;
    }

    public RuleSet getRuleSet() {
        if (ruleSet == null) {
            ruleSet = new RuleSet();
        }
        return ruleSet;
    }

    public MarketRules getRules() {
        return rules;
    }

    /** The article's security definition as a ticker list holds it. */
    public TickerEntry getSecDef() {
        // A definition that is a TickerEntry is returned as is. Otherwise a new entry is built
        // from the fields on each call, so changes to that entry do not reach the article.
        return secDef instanceof TickerEntry ? (TickerEntry) secDef : toContractEntry();
    }

    public SecType getSecType() {
        return secType;
    }

    public double getSecondAmount() {
        return secondAmount;
    }

    public Contract getSecurity() {
        if (security == null) {
            security = new Contract();
        }
        return security;
    }

    public int getSlot() {
        return slot;
    }

    /** The prices of the contract as its market record has them now. */
    public Snapshot getSnapshot() {
        // Bound on the first call to the market record, which is made here if needed, and then
        // reused.
        if (snapshot == null) {
            snapshot = new Snapshot(getMarketRecord());
        }
        return snapshot;
    }

    public String getSource() {
        return source;
    }

    public double getStrike() {
        return strike;
    }

    public Subscriptions getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new Subscriptions();
        }
        return subscriptions;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getSymbol() {
        return symbol;
    }

    public TickManager getTickManager() {
        if (tickManager == null) {
            tickManager = new TickManager();
        }
        return tickManager;
    }

    public TickRequests getTickRequests() {
        if (tickRequests == null) {
            tickRequests = new TickRequests();
        }
        return tickRequests;
    }

    public TickService getTickService() {
        if (tickService == null) {
            tickService = new TickService();
        }
        return tickService;
    }

    public TickSource getTickSource() {
        if (tickSource == null) {
            tickSource = new TickSource();
        }
        return tickSource;
    }

    public TickSubscriptions getTickSubscriptions() {
        if (tickSubscriptions == null) {
            tickSubscriptions = new TickSubscriptions();
        }
        return tickSubscriptions;
    }

    public String getTicker() {
        return symbol;
    }

    public Tickers getTickers() {
        if (tickers == null) {
            tickers = new Tickers();
        }
        return tickers;
    }

    public TorleRelInfo getTorleRelInfo() {
        if (torleRelInfo == null) {
            torleRelInfo = new TorleRelInfo(this);
        }
        return torleRelInfo;
    }

    public String getTradingClass() {
        return tradingClass;
    }

    public char getTypeCode() {
        return typeCode;
    }

    public UltimateUnderlying getUltimateUnderlying() {
        if (ultimateUnderlying == null) {
            ultimateUnderlying = new UltimateUnderlying();
        }
        return ultimateUnderlying;
    }

    /**
     * The underlying contract: the known article of the underlying id; the article itself when it
     * names no other underlying or that one is not known yet.
     */
    public Article getUnderlying() {
        // For example, an option with id 100 and underlying id 50 returns the article for 50 once
        // the registry has it. An underlying id of 0, or one equal to the article's own id,
        // returns the article itself.
        if (underlyingConid > 0 && underlyingConid != conid) {
            // The lookup goes through the application's article registry. When the registry has no
            // article for the id yet, the article itself stands in.
            Article underlying = AppContext.getInstance().getArticles().find(underlyingConid);
            if (underlying != null) {
                return underlying;
            }
        }
        return this;
    }

    public int getUnderlyingConid() {
        return underlyingConid;
    }

    public int getUnderlyingId() {
        return underlyingId;
    }

    public UnderlyingSecType getUnderlyingSecType() {
        if (underlyingSecType == null) {
            underlyingSecType = new UnderlyingSecType();
        }
        return underlyingSecType;
    }

    public boolean hasEconomicValueRule() {
        return economicValueRule;
    }

    public boolean hasEvRule() {
        return getEvRule() != null;
    }

    public boolean hasFixedValue() {
        // Double.MAX_VALUE (never set) and NaN both count as no fixed value.
        return getFixedValue() != Double.MAX_VALUE && !Double.isNaN(getFixedValue());
    }

    public boolean hasLegs() {
        return getLegs() != null;
    }

    public boolean hasLiquidHours() {
        return liquidHours;
    }

    public void setLiquidHours(boolean liquidHours) {
        this.liquidHours = liquidHours;
    }

    public boolean hasMarketData() {
        // getMarketData builds the data when it is missing, so this test also creates it.
        return getMarketData() != null;
    }

    public boolean hasParent() {
        return parent;
    }

    public boolean hasRules() {
        return getRules() != null;
    }

    public boolean hasValue() {
        return value;
    }

    public double heldValueFor(double value) {
        // The key is the value boxed to a Double, so 0.0 and -0.0 are different keys while NaN
        // matches NaN. An absent key gives 0.0.
        Double result = heldValueForValues.get(value);
        return result == null ? 0.0 : result;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isBag() {
        return bag;
    }

    public boolean isBaseline() {
        return baseline;
    }

    /** The key of the contract's underlying: its contract id, 0 for a contract without one. */
    public int getUnderlyingKey() {
        Article underlying = getUnderlying();
        // getUnderlying falls back to the article itself, so this returns the article's own id
        // when no other underlying is known.
        return underlying == null ? 0 : underlying.getConid();
    }

    /** The text the contract is shown with: its description, or its symbol when it has none. */
    public String toDisplayText() {
        String description = getDescription();
        // Unlike getName, an empty description also falls back to the symbol.
        return description != null && description.length() > 0 ? description : getSymbol();
    }

    public static boolean isBlank(Article article) {
        // Null counts as blank, and so does the BLANK marker; no other marker does.
        return article == null || article == BLANK;
    }

    /** A row key is blank unless it is a contract that is not. */
    public static boolean isBlank(Object key) {
        // Null, and any key that is not an Article, is blank. A call through a variable typed
        // Article uses the overload above instead.
        return !(key instanceof Article) || isBlank((Article) key);
    }

    public boolean isBond() {
        return secType != null && secType.isBond();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isCombination() {
        return combination;
    }

    public boolean isCombo() {
        return secType != null && secType.isCombo();
    }

    public static boolean isCombo(Article article) {
        return article != null && article.isCombo();
    }

    public boolean isComboContract() {
        return comboContract;
    }

    public boolean isComposite() {
        return composite;
    }

    public boolean isDerivative() {
        return derivative;
    }

    public boolean isDerived() {
        return derived;
    }

    public boolean isDirectRouted() {
        return directRouted;
    }

    public static boolean isDisabled(Article article) {
        // Same as isMissing: true for null and for the empty, default, unresolved and invalid
        // markers.
        return isMissing(article);
    }

    public boolean isEc() {
        return ec;
    }

    /** Whether the article is missing or one of the empty markers (EMPTY, BLANK, NONE, NULL). */
    public static boolean isEmpty(Article article) {
        return article == null || article == EMPTY || article == BLANK || article == NONE || article == NULL;
    }

    public boolean isEquity() {
        return equity;
    }

    public static boolean isExcluded(Article article) {
        // True for any of the nine markers; null is not excluded.
        return isPlaceholder(article);
    }

    public static boolean isExcludedFromDefaults(Article article) {
        // True for missing articles and for the COMBO and MIXED markers.
        return isMissing(article) || isSynthetic(article);
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isExternal() {
        return external;
    }

    /**
     * A null type is not a future.
     */
    public static boolean isFuture(SecType type) {
        return type != null && type.isFuture();
    }

    public boolean isFxPair() {
        return fxPair;
    }

    /** The generic combo marker, which stands for a combo not yet defined. */
    public static boolean isGenericCombo(Article article) {
        // Only the COMBO constant matches. An article from combo() is a real instance and does not
        // match.
        return article == COMBO;
    }

    public boolean isIndex() {
        return index;
    }

    public boolean isInvalid() {
        // Every marker is invalid, and so is any article with an id of 0 or below.
        return !isValid();
    }

    public static boolean isInvalid(Article article) {
        // Null is invalid too.
        return article == null || article.isInvalid();
    }

    public boolean isLinked() {
        return linked;
    }

    /** A local article was made on the client and has no contract id from the server. */
    public static boolean isLocal(Article article) {
        // An article from combo() or from the no-argument constructor counts as local, since its
        // id is 0. Markers and null do not count.
        return article != null && !isPlaceholder(article) && article.conid <= 0;
    }

    /** Whether there is no usable contract behind the article: empty, unresolved or rejected. */
    public static boolean isMissing(Article article) {
        // The tests nest. isEmpty covers null, EMPTY, BLANK, NONE and NULL; isUnset adds DEFAULT;
        // isUndefined adds UNRESOLVED; isMissing adds INVALID. COMBO and MIXED fall under none of
        // them.
        return isUndefined(article) || article == INVALID;
    }

    public static boolean isNone(Article article) {
        return article == null || article == NONE;
    }

    public static boolean isNull(Article article) {
        return article == null || article == NULL;
    }

    public static boolean isNullOrEmpty(Article article) {
        // Identical to isEmpty.
        return isEmpty(article);
    }

    /** Whether the contract is an option: marked so, or of an option security type. */
    public boolean isOption() {
        return option || (secType != null && secType.isOption());
    }

    /** Whether the article is one of the markers that stand in for a contract. */
    public static boolean isPlaceholder(Article article) {
        // Null is not a placeholder, so isPlaceholder(null) is false while isEmpty(null) is true.
        // COMBO and MIXED count here, although neither is empty.
        return article == BLANK || article == DEFAULT || article == MIXED || article == UNRESOLVED
                || article == COMBO || article == EMPTY || article == NONE || article == NULL || article == INVALID;
    }

    public boolean isPortfolio() {
        return portfolio;
    }

    public boolean isPresent() {
        // False only for the empty markers. DEFAULT, UNRESOLVED, INVALID, COMBO and MIXED still
        // count as present.
        return !isEmpty(this);
    }

    public boolean isPriceable() {
        return priceable;
    }

    public boolean isQuantityCustomized() {
        return quantityCustomized;
    }

    public boolean isResolved() {
        // Resolved just means valid: a positive id on an article that is not a marker.
        return isValid();
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isSame(Article other) {
        return isSame(this, other);
    }

    /** Whether the two stand for the same contract: the same object, or the same contract id. */
    public static boolean isSame(Article first, Article second) {
        // Two distinct articles with id 0 are never the same, so unresolved articles never match
        // each other, while ids 42 and 42 match. Checking that the first id is positive is enough,
        // because equal ids make the second positive too.
        return first == second || (first != null && second != null && first.conid > 0 && first.conid == second.conid);
    }

    public boolean isSameAs(Article other) {
        return isSame(this, other);
    }

    public boolean isShortable() {
        return shortable;
    }

    public boolean isSpreadContract() {
        return spreadContract;
    }

    /** Whether the contract is a stock: marked so, or of the stock security type. */
    public boolean isStock() {
        // The type is compared by identity with the STK constant.
        return stock || secType == SecType.STK;
    }

    public boolean isSubscribable() {
        return subscribable;
    }

    public boolean isSynthetic() {
        // Only the two marker constants are synthetic; an article from combo() is not.
        return this == COMBO || this == MIXED;
    }

    public static boolean isSynthetic(Article article) {
        return article != null && article.isSynthetic();
    }

    public boolean isTaggable() {
        return taggable;
    }

    public boolean isTitleBarEnabled() {
        return titleBarEnabled;
    }

    public static boolean isUndefined(Article article) {
        return isUnset(article) || article == UNRESOLVED;
    }

    public boolean isUnset() {
        return isUnset(this);
    }

    public static boolean isUnset(Article article) {
        return isEmpty(article) || article == DEFAULT;
    }

    public static boolean isUnsupported(Article article) {
        // isMissing is tested first, so a null article returns true before secType is read.
        return isMissing(article) || article.secType == null || article.secType == SecType.NONE;
    }

    /** Whether the article stands for a contract the server knows: it has a contract id. */
    public boolean isValid() {
        // For example, a real article with id 265 is valid. Every marker has id 0, so each one
        // fails both checks.
        return conid > 0 && !isPlaceholder(this);
    }

    public static boolean isValid(Article article) {
        // Null is not valid.
        return article != null && article.isValid();
    }

    public MarketData marketData() {
        return getMarketData();
    }

    public MarketRecord marketRecord() {
        return getMarketRecord();
    }

    /** The market value of a position of the size at the price: price × amount multiplier × size. */
    public double marketValueFor(double value, double price) {
        // For example, a size of 10 at price 2.5 with multiplier 100 gives 2500. Without a
        // definition the multiplier is 0, and so is the result.
        return price * amountMultiplier() * value;
    }

    public boolean matches(Article other) {
        return isSame(this, other);
    }

    public Observers observers() {
        if (observers == null) {
            observers = new Observers();
        }
        return observers;
    }

    public String otherCurrency() {
        return otherCurrency;
    }

    public PriceRequest priceRequest() {
        if (priceRequest == null) {
            priceRequest = new PriceRequest(this);
        }
        return priceRequest;
    }

    public jclient.PriceRules priceRules() {
        if (priceRulesValue == null) {
            priceRulesValue = new jclient.PriceRules();
        }
        return priceRulesValue;
    }

    public Record record() {
        if (recordValueValue == null) {
            recordValueValue = new Record();
        }
        return recordValueValue;
    }

    public void removeArticleListener(ArticleListener articleListener) {
        articleListeners.remove(articleListener);
    }

    public void removeListener(Object contractListener) {
        listeners.remove(contractListener);
    }

    public void removeOwner(Object owner) {
        owners.remove(owner);
    }

    public void removeTracker(Object tracker) {
        trackers.remove(tracker);
    }

    /** Asks for the final underlying of the article; the handler waits for the server's answer. */
    public void requestFinalUnderlying(Object handler) {
        // Queued in pendingRequests in call order, duplicates included.
        pendingRequests.add(handler);
    }

    /**
     * Asks the option model service for the model of the article; the listener waits for its
     * answer. Without the service, a model request is refused at once.
     */
    public void requestOptionModel(Object listener) {
        // The service is fetched on each call, so a service set up later is used from then on.
        optionmodel.OptionModel service = optionmodel.OptionModel.getInstance();
        // When the service is absent, only PositionRequest listeners hear of it, rejected with
        // this article's id. Other listeners get no answer.
        if (service != null) {
            service.requestModel(this, listener, false);
        } else if (listener instanceof PositionRequest) {
            ((PositionRequest) listener).onRejected(new com.ib.jolt.ref.contract.ContractID(conid), "No option model service");
        }
    }

    public boolean sameContract(Article resolveQuote) {
        return isSame(this, resolveQuote);
    }

    public SecType secType() {
        return secType;
    }

    public Security security() {
        // Made once with a reference back to this article.
        if (securityValue == null) {
            securityValue = new Security(this);
        }
        return securityValue;
    }

    public void setEfpBridge(ArticleListener articleListener) {
        this.efpBridge = articleListener;
    }

    public void setPlaceholder(boolean flag) {
        this.placeholder = flag;
    }

    public SizeFormat sizeFormat() {
        if (sizeFormat == null) {
            sizeFormat = new SizeFormat();
        }
        return sizeFormat;
    }

    public Object sizeSettings() {
        return sizeSettings;
    }

    /**
     * The subscriber is kept until it, or the key it subscribed with, unsubscribes; a callback is
     * told the contract's parameters at once.
     */
    @SuppressWarnings("unchecked")
    public void subscribe(Object subscriber) {
        // A Callback is run once, here, with the current param entry, which is null until
        // setParamEntry is called. It is not run again when the entry changes.
        subscribers.add(subscriber);
        if (subscriber instanceof jalrotor.models.Callback) {
            ((jalrotor.models.Callback<ParamEntry>) subscriber).execute(paramEntry);
        }
    }

    public void subscribe(Object recordKey, int value2) {
        // The key goes into the same subscriber set, so calling unsubscribe with that key removes
        // it.
        subscribers.add(recordKey);
    }

    public boolean supportsEfp() {
        return supportsEfp;
    }

    public String symbol() {
        return symbol;
    }

    /** The entry of the article in a ticker list: its conid, symbol, exchange and type. */
    public TickerEntry toContractEntry() {
        // Returns a new entry on each call. An unresolved article yields id 0 and may leave the
        // text fields null.
        TickerEntry entry = new TickerEntry();
        entry.setConid(conid);
        entry.setSymbol(symbol);
        entry.setExchange(exchange);
        entry.setDescription(description);
        entry.setSecType(secType);
        return entry;
    }

    /** The symbol, then the security type and the exchange when asked for. */
    public String toDisplayString(boolean withType, boolean withExchange) {
        // A null symbol falls back to the name, and String.valueOf turns a null name into "null".
        // With symbol ABC and exchange X, the arguments (true, true) give "ABC", a space and the
        // type code, then " @X".
        StringBuilder text = new StringBuilder(symbol != null ? symbol : String.valueOf(getName()));
        if (withType && secType != null) {
            text.append(' ').append(secType.getCode());
        }
        if (withExchange && exchange != null) {
            text.append(" @").append(exchange);
        }
        return text.toString();
    }

    public String toShortString() {
        // Just the symbol, or the name when there is no symbol.
        return toDisplayString(false, false);
    }

    public TradingState tradingState() {
        if (tradingState == null) {
            tradingState = new TradingState();
        }
        return tradingState;
    }

    public Article underlyingArticle() {
        return this;
    }

    public void unsubscribe(Object subscriberOrKey) {
        subscribers.remove(subscriberOrKey);
    }

    public static boolean usesDefaultStyles(Article article) {
        return isPlaceholder(article);
    }

    public boolean usesKey() {
        return usesKey;
    }

    /** Whether options or futures are listed on this contract. */
    public boolean hasDerivatives() {
        return derivatives;
    }

    /** Whether derivatives may be listed on this contract. */
    public boolean isDerivativeEligible() {
        return derivativeEligible;
    }

    /** Whether volatility data is kept for this contract. */
    public boolean supportsVolatility() {
        return volatilitySupported;
    }

    /** Whether options trade on this future; null while unknown. */
    public Boolean optionsAvailable() {
        return optionsAvailable;
    }

    /** Whether options trade on this contract, as its option chain showed. */
    public void setOptionsAvailable(Boolean available) {
        optionsAvailable = available;
    }

    /** The key that per-contract settings are stored under: the contract id. */
    public int key() {
        // An int used for settings, unlike getKey, which returns a String and may use a key other
        // than the id.
        return conid;
    }

    /** A contract that is known by its description only, and still needs its contract id. */
    public boolean needsResolution() {
        // For example, an article from combo() has id 0 and so needs resolution, while a marker,
        // also with id 0, does not.
        return conid <= 0 && !isPlaceholder(this);
    }

    /** Hands the contract to the callback at once when it is resolved, else once it is loaded. */
    public void resolve(jalrotor.models.Callback<Article> callback) {
        // A valid article runs the callback at once, on the calling thread. Otherwise the loader
        // keeps the callback until loading ends.
        if (isResolved()) {
            callback.execute(this);
        } else {
            getLoader().whenLoaded(callback);
        }
    }

    public String exchange() {
        return exchange;
    }

    /** The combo contract of the legs, as the spread builder joins them into one order. */
    public static Article combo(String symbol, ActivityMonitorWidget legs) {
        Article article = new Article();
        // The result has id 0, so it is not valid, counts as local and needs resolution. It has no
        // market rules and an amount multiplier of 0. Symbol XYZ gives the description "XYZ
        // Combo".
        article.secType = SecType.BAG;
        article.comboContract = true;
        article.spreadContract = true;
        article.symbol = symbol;
        article.exchange = "SMART";
        article.description = symbol + " Combo";
        article.combo = legs;
        return article;
    }

    /** The article behind a market record or the article itself; NULL for anything else. */
    public static Article from(Object source) {
        // Anything else, null included, maps to the NULL marker rather than to null, so callers
        // can test the result with isNull or isEmpty.
        if (source instanceof Article) {
            return (Article) source;
        }
        // A record whose article is null also falls through to NULL.
        if (source instanceof MarketRecord && ((MarketRecord) source).getArticle() != null) {
            return ((MarketRecord) source).getArticle();
        }
        return NULL;
    }

    /** The security type of the article. */
    public SecType getType() {
        return secType;
    }

    /** Whether the article has a contract id that requests to the server can name. */
    public static boolean hasRequestId(Article article) {
        return isValid(article);
    }

    public boolean isSyntheticLeg() {
        return isSynthetic();
    }

    /** A wrapped article is an instance of a subclass that wraps another article. */
    public boolean isWrapped() {
        // Any subclass counts, whatever it holds; a plain Article is never wrapped.
        return getClass() != Article.class;
    }

    /** The price grid of the article: its price rules. */
    public jclient.PriceRules priceGrid() {
        return priceRules();
    }

    public String getRawSymbol() {
        return symbol;
    }

    public String getLongName() {
        return getName();
    }

    /** The name of the security type, or an empty text when the type is not known. */
    public String getTypeName() {
        return secType == null ? "" : secType.getTypeName();
    }

    public String getDetailText() {
        return description;
    }

    public boolean isDetailHidden() {
        // Hidden exactly when there is no description, although getName may still show the symbol
        // then.
        return description == null;
    }

    public String getAlias() {
        return localSymbol != null ? localSymbol : symbol;
    }

    /** The id of the security: its contract id, or an empty text when it has none. */
    public String getSecurityId() {
        // For example, id 42 gives "42", and an id of 0 or below gives an empty text.
        return conid > 0 ? String.valueOf(conid) : "";
    }

    /** Whether the symbol or the description of the article holds the filter text, in any case. */
    public static boolean matches(Article article, String filter) {
        // A null or empty filter matches everything, even null and the markers. Filter "bc"
        // matches symbol "ABC", since both sides are lower-cased.
        if (filter == null || filter.length() == 0) {
            return true;
        }
        // Once a filter is given, null and the empty markers never match.
        if (isEmpty(article)) {
            return false;
        }
        String text = filter.toLowerCase();
        return (article.symbol != null && article.symbol.toLowerCase().contains(text))
                || (article.description != null && article.description.toLowerCase().contains(text));
    }

    /** Whether a synthetic quote of this combo sums the leg prices without their multipliers. */
    public boolean usesRawLegPrices() {
        return rawLegPrices;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }
}
