package jclient;

import elrelin.Contract;
import elrelin.SecDef;
import elrelin.SecurityDefinition;
import feature.evrule.EvRule;
import feature.market.SizeFormat;
import jattrib.Attributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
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
import jfix.ParamEntry;
import jfix.RatioMap;
import jfix.SecType;
import jmarketrules.MarketRule;
import jmarketrules.MarketRules;
import jmarketrules.PriceFormatter;
import jmarketrules.PriceRules;

public class Article {
    private final List<Object> articleListeners = new CopyOnWriteArrayList<>();
    private final List<Object> addHolderRequests = new ArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final List<Object> addOwnerRequests = new ArrayList<>();
    private final List<Object> addTrackerRequests = new ArrayList<>();
    private boolean allowsRefresh;
    private double amountMultiplier;
    private final List<Object> attachRequests = new ArrayList<>();
    private BondDetails bondDetails;
    private Category category;
    private int conid;
    private ContractDetails contractDetails;
    private int contractId;
    private String contractInfo;
    private String currency;
    private static final Map<Object, String> describeValues = new HashMap<>();
    private String description;
    private final Map<Object, String> descriptionValues = new HashMap<>();
    private final List<Object> detachRequests = new ArrayList<>();
    private String displayName;
    private int allocation;
    private ArticleData articleData;
    private Attributes attributes;
    private BondFactorInfo bondFactorInfo;
    private Object cScreenData;
    private char charCode;
    private ActivityMonitorWidget combo;
    private ComboLegInfo comboLegInfo;
    private ComboLegs comboLegs;
    private int conId;
    private String conidExchange;
    private ConidExchangePair conidExchangePair;
    private SecurityDefinition contract;
    private String contractDescription;
    private ContractKey contractKey;
    private SecType contractSecType;
    private int contractSize;
    private double cost;
    private String currencyCode;
    private double currentValue;
    private Data data;
    private SecurityDefinition definition;
    private Descriptor descriptor;
    private ContractDetails details;
    private DetailsRequest detailsRequest;
    private final Map<Object, String> displayNameValues = new HashMap<>();
    private DisplaySettings displaySettings;
    private DividendData dividendData;
    private DividendSource dividendSource;
    private ContractEntry entry;
    private EvRule evRule;
    private String exchange;
    private ExchangeInfo exchangeInfo;
    private final List<String> exchanges = new ArrayList<>();
    private double expiration;
    private String expiry;
    private FeeRebate feeRebate;
    private final List<ContractFieldTag> fieldTags = new ArrayList<>();
    private Fields fields;
    private double firstAmount;
    private double fixedValue;
    private Formats formats;
    private FxInfo fxInfo;
    private GenericTicks genericTicks;
    private GreeksModel greeksModel;
    private Hierarchy hierarchy;
    private double holdingValue;
    private int id;
    private Instrument instrument;
    private String key;
    private int kind;
    private String label;
    private int leadConId;
    private LegRatio legRatio;
    private RatioMap legRatios;
    private ComboLegs legs;
    private LinkedCombo linkedCombo;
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
    private int multiplier;
    private String name;
    private int number;
    private OptionChain optionChain;
    private ParamEntry paramEntry;
    private int parentConid;
    private ParentRef parentRef;
    private Permissions permissions;
    private double position;
    private int precision;
    private double price;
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
    private MarketRecord recordValue;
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
    private double secondAmount;
    private Contract security;
    private int slot;
    private Snapshot snapshot;
    private String source;
    private double strike;
    private Subscriptions subscriptions;
    private String suffix;
    private String symbol;
    private TickManager tickManager;
    private TickRequests tickRequests;
    private TickService tickService;
    private TickSource tickSource;
    private TickSubscriptions tickSubscriptions;
    private String ticker;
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
    private final Map<Object, Double> heldValueForValues = new HashMap<>();
    private boolean active;
    private boolean available;
    private boolean bag;
    private boolean baseline;
    private boolean bond;
    private boolean closed;
    private boolean combination;
    private boolean comboValue;
    private boolean comboContract;
    private boolean composite;
    private boolean derivative;
    private boolean derived;
    private boolean directRouted;
    private boolean ec;
    private static final List<Object> items = new ArrayList<>();
    private boolean equity;
    private boolean expired;
    private boolean external;
    private static final Set<Object> futureKeys = new HashSet<>();
    private boolean fxPair;
    private boolean index;
    private boolean invalid;
    private boolean linked;
    private boolean option;
    private boolean portfolio;
    private boolean present;
    private boolean priceable;
    private boolean quantityCustomized;
    private boolean resolved;
    private boolean restricted;
    private static final Set<Object> sameKeys = new HashSet<>();
    private final Set<Object> sameAsKeys = new HashSet<>();
    private boolean shortable;
    private boolean spreadContract;
    private boolean stock;
    private boolean subscribable;
    private boolean synthetic;
    private boolean taggable;
    private boolean titleBarEnabled;
    private boolean unset;
    private boolean valid;
    private final Map<Object, Double> marketValueForValues = new HashMap<>();
    private static final Set<Object> matchesKeys = new HashSet<>();
    private Observers observers;
    private String otherCurrency;
    private PriceRequest priceRequest;
    private jclient.PriceRules priceRulesValue;
    private Record recordValueValue;
    private final List<Object> removeOwnerRequests = new ArrayList<>();
    private final List<Object> removeTrackerRequests = new ArrayList<>();
    private final List<Object> requestFinalUnderlyingRequests = new ArrayList<>();
    private final List<Object> requestOptionModelRequests = new ArrayList<>();
    private final Set<Object> sameContractKeys = new HashSet<>();
    private Security securityValue;
    private ArticleListener efpBridge;
    private boolean placeholder;
    private SizeFormat sizeFormat;
    private Object sizeSettings;
    private final List<Object> subscribeRequests = new ArrayList<>();
    private final List<Object[]> subscribeRequestsValue = new ArrayList<>();
    private boolean supportsEfp;
    private ContractEntry toContractEntry;
    private final Map<Object, String> toDisplayStringValues = new HashMap<>();
    private String toShortString;
    private TradingState tradingState;
    private final List<Object> unsubscribeRequests = new ArrayList<>();
    private static final Set<Object> usesDefaultStylesKeys = new HashSet<>();
    private boolean usesKey;
    private Object sender;
    private SecDef secDef;
    private Object secTypeData;

    public Article(Object sender, SecDef secDef, Object secTypeData) {
        this.sender = sender;
        this.secDef = secDef;
        this.secTypeData = secTypeData;
    }
    public Article() {
    }

    public static final Article BLANK = new Article();

    public static final Article COMBO = new Article();

    public static final Article DEFAULT = new Article();

    public static final Article EMPTY = new Article();

    public static final Article INVALID = new Article();

    public static final Article MIXED = new Article();

    public static final Article NONE = new Article();

    public static final Article NULL = new Article();

    public static final Article PREFERENCE_ORDER = new Article();

    public static final Article UNRESOLVED = new Article();

    public void addArticleListener(ArticleListener articleListener) {
        if (!articleListeners.contains(articleListener)) {
            articleListeners.add(articleListener);
        }
    }

    public void addHolder(Object value) {
        addHolderRequests.add(value);
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addOwner(Object listener) {
        addOwnerRequests.add(listener);
    }

    public void addTracker(Object tracker) {
        addTrackerRequests.add(tracker);
    }

    public boolean allowsRefresh() {
        return allowsRefresh;
    }

    public double amountMultiplier() {
        return amountMultiplier;
    }

    public void attach(Object logger) {
        attachRequests.add(logger);
    }

    public BondDetails bondDetails() {
        if (bondDetails == null) {
            bondDetails = new BondDetails();
        }
        return bondDetails;
    }

    public Category category() {
        if (category == null) {
            category = new Category();
        }
        return category;
    }

    public int conid() {
        return conid;
    }

    public ContractDetails contractDetails() {
        if (contractDetails == null) {
            contractDetails = new ContractDetails();
        }
        return contractDetails;
    }

    public int contractId() {
        return contractId;
    }

    public String contractInfo() {
        return contractInfo;
    }

    public String currency() {
        return currency;
    }

    public static String describe(jclient.Contract contract) {
        return describeValues.get(contract);
    }

    public String description() {
        return description;
    }

    public String description(boolean flag) {
        return descriptionValues.get(flag);
    }

    public void detach(Object logger) {
        detachRequests.add(logger);
    }

    public String displayName() {
        return displayName;
    }

    public int getAllocation() {
        return allocation;
    }

    public ArticleData getArticleData() {
        if (articleData == null) {
            articleData = new ArticleData();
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

    public char getCharCode() {
        return charCode;
    }

    public ActivityMonitorWidget getCombo() {
        return combo;
    }

    public ComboLegInfo getComboLegInfo() {
        if (comboLegInfo == null) {
            comboLegInfo = new ComboLegInfo();
        }
        return comboLegInfo;
    }

    public ComboLegs getComboLegs() {
        return comboLegs;
    }

    public int getConId() {
        return conId;
    }

    public int getConid() {
        return conid;
    }

    public String getConidExchange() {
        return conidExchange;
    }

    public ConidExchangePair getConidExchangePair() {
        return conidExchangePair;
    }

    public SecurityDefinition getContract() {
        return contract;
    }

    public String getContractDescription() {
        return contractDescription;
    }

    public ContractDetails getContractDetails() {
        if (contractDetails == null) {
            contractDetails = new ContractDetails();
        }
        return contractDetails;
    }

    public int getContractId() {
        return contractId;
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
        return currencyCode;
    }

    public double getCurrentValue() {
        return currentValue;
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
        return description;
    }

    public String getDescription(boolean flag) {
        return descriptionValues.get(flag);
    }

    public Descriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new Descriptor();
        }
        return descriptor;
    }

    public ContractDetails getDetails() {
        if (details == null) {
            details = new ContractDetails();
        }
        return details;
    }

    public DetailsRequest getDetailsRequest() {
        if (detailsRequest == null) {
            detailsRequest = new DetailsRequest();
        }
        return detailsRequest;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayName(boolean flag) {
        return displayNameValues.get(flag);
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
            dividendSource = new DividendSource();
        }
        return dividendSource;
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
        return id;
    }

    public Instrument getInstrument() {
        if (instrument == null) {
            instrument = new Instrument();
        }
        return instrument;
    }

    public String getKey() {
        return key;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    public int getLeadConId() {
        return leadConId;
    }

    public Article getLeadContract() {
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
            loader = new Loader();
        }
        return loader;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public int getLotSize() {
        return lotSize;
    }

    public MarketData getMarketData() {
        if (marketData == null) {
            marketData = new MarketData();
        }
        return marketData;
    }

    public MarketRecord getMarketRecord() {
        if (marketRecord == null) {
            marketRecord = new MarketRecord();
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

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public OptionChain getOptionChain() {
        if (optionChain == null) {
            optionChain = new OptionChain();
        }
        return optionChain;
    }

    public ParamEntry getParamEntry() {
        return paramEntry;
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
            priceRules = new PriceRules();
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
            prices = new Prices();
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
            quoteFeed = new QuoteFeed();
        }
        return quoteFeed;
    }

    public QuoteProvider getQuoteProvider() {
        if (quoteProvider == null) {
            quoteProvider = new QuoteProvider();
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
        if (recordValue == null) {
            recordValue = new MarketRecord();
        }
        return recordValue;
    }

    public RecordFactory getRecordFactory() {
        if (recordFactory == null) {
            recordFactory = new RecordFactory();
        }
        return recordFactory;
    }

    public RecordFeed getRecordFeed() {
        if (recordFeed == null) {
            recordFeed = new RecordFeed();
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
            recordStore = new RecordStore();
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

    public Article getSecDef() {
        return this;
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

    public Snapshot getSnapshot() {
        if (snapshot == null) {
            snapshot = new Snapshot();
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
        return ticker;
    }

    public Tickers getTickers() {
        if (tickers == null) {
            tickers = new Tickers();
        }
        return tickers;
    }

    public TorleRelInfo getTorleRelInfo() {
        if (torleRelInfo == null) {
            torleRelInfo = new TorleRelInfo();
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

    public Article getUnderlying() {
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
        return getFixedValue() != 0 && !Double.isNaN(getFixedValue());
    }

    public boolean hasLegs() {
        return getLegs() != null;
    }

    public boolean hasLiquidHours() {
        return liquidHours;
    }

    public boolean hasMarketData() {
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

    public static boolean isBlank(Article article) {
        return article != null;
    }

    public boolean isBond() {
        return bond;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isCombination() {
        return combination;
    }

    public boolean isCombo() {
        return comboValue;
    }

    public static boolean isCombo(Article article) {
        return article != null;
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
        return article != null;
    }

    public boolean isEc() {
        return ec;
    }

    public static boolean isEmpty(Article contract) {
        return contract != null;
    }

    public boolean isEquity() {
        return equity;
    }

    public static boolean isExcluded(Article article) {
        return article != null;
    }

    public static boolean isExcludedFromDefaults(Article article) {
        return article != null;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isExternal() {
        return external;
    }

    public static boolean isFuture(SecType type) {
        return futureKeys.contains(type);
    }

    public boolean isFxPair() {
        return fxPair;
    }

    public static boolean isGenericCombo(Article contract) {
        return contract != null;
    }

    public boolean isIndex() {
        return index;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public static boolean isInvalid(Article article) {
        return article != null;
    }

    public boolean isLinked() {
        return linked;
    }

    public static boolean isLocal(Article item) {
        return item != null;
    }

    public static boolean isMissing(Article article) {
        return article != null;
    }

    public static boolean isNone(Article art) {
        return art != null;
    }

    public static boolean isNull(Article option) {
        return option != null;
    }

    public static boolean isNullOrEmpty(Article contract) {
        return contract != null;
    }

    public boolean isOption() {
        return option;
    }

    public static boolean isPlaceholder(Article contract) {
        return contract != null;
    }

    public boolean isPortfolio() {
        return portfolio;
    }

    public boolean isPresent() {
        return present;
    }

    public boolean isPriceable() {
        return priceable;
    }

    public boolean isQuantityCustomized() {
        return quantityCustomized;
    }

    public boolean isResolved() {
        return resolved;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public static boolean isSame(Article article) {
        return article != null;
    }

    public static boolean isSame(Article underlying, Article instrument) {
        return sameKeys.contains(Arrays.asList(underlying, instrument));
    }

    public boolean isSameAs(Article orderKey) {
        return sameAsKeys.contains(orderKey);
    }

    public boolean isShortable() {
        return shortable;
    }

    public boolean isSpreadContract() {
        return spreadContract;
    }

    public boolean isStock() {
        return stock;
    }

    public boolean isSubscribable() {
        return subscribable;
    }

    public boolean isSynthetic() {
        return synthetic;
    }

    public static boolean isSynthetic(Article article) {
        return article != null;
    }

    public boolean isTaggable() {
        return taggable;
    }

    public boolean isTitleBarEnabled() {
        return titleBarEnabled;
    }

    public static boolean isUndefined(Article contract) {
        return contract != null;
    }

    public boolean isUnset() {
        return unset;
    }

    public static boolean isUnset(Article contract) {
        return contract != null;
    }

    public static boolean isUnsupported(Article contract) {
        return contract != null;
    }

    public boolean isValid() {
        return valid;
    }

    public static boolean isValid(Article ticket) {
        return ticket != null;
    }

    public MarketData marketData() {
        if (marketData == null) {
            marketData = new MarketData();
        }
        return marketData;
    }

    public MarketRecord marketRecord() {
        if (marketRecord == null) {
            marketRecord = new MarketRecord();
        }
        return marketRecord;
    }

    public double marketValueFor(double value, double price) {
        Double result = marketValueForValues.get(Arrays.<Object>asList(value, price));
        return result == null ? 0.0 : result;
    }

    public static boolean matches(Article contract) {
        return matchesKeys.contains(contract);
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
            priceRequest = new PriceRequest();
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

    public void removeOwner(Object listener) {
        removeOwnerRequests.add(listener);
    }

    public void removeTracker(Object tracker) {
        removeTrackerRequests.add(tracker);
    }

    public void requestFinalUnderlying(Object fundamentalsResponseHandler) {
        requestFinalUnderlyingRequests.add(fundamentalsResponseHandler);
    }

    public void requestOptionModel(Object modelResolvedListener) {
        requestOptionModelRequests.add(modelResolvedListener);
    }

    public boolean sameContract(Article resolveQuote) {
        return sameContractKeys.contains(resolveQuote);
    }

    public SecType secType() {
        return secType;
    }

    public Security security() {
        if (securityValue == null) {
            securityValue = new Security();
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

    public void subscribe(Object contractArticleCallback) {
        subscribeRequests.add(contractArticleCallback);
    }

    public void subscribe(Object recordKey, int value2) {
        subscribeRequestsValue.add(new Object[] { recordKey, value2 });
    }

    public boolean supportsEfp() {
        return supportsEfp;
    }

    public String symbol() {
        return symbol;
    }

    public ContractEntry toContractEntry() {
        if (toContractEntry == null) {
            toContractEntry = new ContractEntry();
        }
        return toContractEntry;
    }

    public String toDisplayString(boolean flag, boolean flag2) {
        return toDisplayStringValues.get(Arrays.<Object>asList(flag, flag2));
    }

    public String toShortString() {
        return toShortString;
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

    public void unsubscribe(Object recordKey) {
        unsubscribeRequests.add(recordKey);
    }

    public static boolean usesDefaultStyles(Article article) {
        return usesDefaultStylesKeys.contains(article);
    }

    public boolean usesKey() {
        return usesKey;
    }
}
