/*
 * Keeps the one context of the client, which the class-locked getInstance makes, and hands out its
 * services; most are made on the first call of their getter and kept in a field. Several pairs of
 * getters share one field, so both names return the same object. On the first logon, logon hooks
 * the server feeds to their keepers; on every logon it attaches the live connection, runs the
 * waiting tasks on the event thread and asks for accounts, open orders and executions. Requests
 * leave through send, and answers reach the handlers registered under each request's id.
 */
package jclient;

import belvalio.IPriceFormatter;
import belvalio.UISettings;
import belvalio.WindowsSettings;
import feature.desktop.DesktopHost;
import feature.font.FontManager;
import feature.selector.SelectorService;
import ixnorel.Extension;
import jalrotor.def.AccountSpec;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import jclient.login.LoginController;
import jclient.record.TickerPreferences;
import jfix.ClientSession;
import jfix.SecType;
import ji18n.Language;
import jutils.NamedThreadFactory;
import jplugin.PluginManager;
import obtator.jconnection.ClientConnection;
import pelbetec.HotkeyMgr;
import scanner.sidecar.SidecarContext;
import talrenex.ExecutionsManager;
import talrenex.TradeRegistry;
import talrenex.TradeStore;
import trader.cm.AccountService;
import trader.cm.TraderSettings;
import trader.cm.TradingSession;
import trader.common.factory.WindowFactory;
import trader.configuration.ConfigurationListener;
import trader.order.OrderSession;
import trader.tab.OrderTable;
import trader.tab.TabContext;
import trader.tab.TradingTab;

/**
 * The context of the running client: the one object through which its parts reach the server
 * connection, the session, the login controller, the windows and the services of the client.
 * The program's start makes it ({@link #getInstance()}); the services are made on first use.
 */
public class AppContext extends ClientContext implements SettingsHolder {
    /**
     * Made by getComboResolver under the context's lock.
     */
    private jcomb.ComboResolver comboResolver;
    private trader.common.QuoteStore quoteStore;
    private Gui gui;
    private boolean demo;
    /**
     * Joined with the settings directory by getDefaultLogFile each time that method is called.
     */
    private static final String LOG_FILE_NAME = "client.log";
    private TradingTab activeTradingTab;
    private final ColumnServices columnServices = new ColumnServices();
    private final Executors executors = new Executors();
    private final GenericTicks genericTicks = new GenericTicks();
    private final TableManager tableManager = new TableManager();
    private MainFrame mainFrame;
    private LoginController loginController;
    /**
     * A single-thread executor, so the tasks given to execute run one at a time in the order they
     * were given, and a task that blocks holds up every task behind it.
     */
    private final Executor worker = java.util.concurrent.Executors.newSingleThreadExecutor(new NamedThreadFactory("client-worker", true));
    private AccountData accountData;
    private AccountService accountService;
    private AccountStore accountStore;
    private GroupStore groupStore;
    private CurrencyService currencyService;
    private HideableDialog activeDialog;
    private TabContext activeTab;
    /**
     * Maps a key to its listeners. Only fireConfigChanged walks this map. The listeners added with
     * addConfigurationListener are kept in a separate map, and only applySettings walks that one.
     */
    private final Map<Object, List<Object>> configListeners = new LinkedHashMap<>();
    /**
     * Walked by applySettings, which tells the listeners under every key. fireConfigChanged never
     * reaches them.
     */
    private final Map<Object, List<Object>> configurationListeners = new LinkedHashMap<>();
    /**
     * Copy-on-write, so setLoaded can call the listeners while a listener removes itself.
     */
    private final List<Object> loadListeners = new CopyOnWriteArrayList<>();
    private Articles articles;
    private Baskets baskets;
    private Blotter blotter;
    /**
     * Counts the calls to bringToFront.
     */
    private int bringToFrontCount;
    private CcpManager ccpManager;
    private ClearingRules clearingRules;
    /**
     * Made with its one entry on the first call of managers(); the live map is handed out after
     * that.
     */
    private Map<String, Object> managers;
    private Configuration configuration;
    private Connection connection;
    private ContractLookup contractLookup;
    private feature.derivatives.DerivativeService derivativeService;
    private final DataService dataService = new DataService();
    private final TableRowFinder portfolioView = new TableRowFinder();
    private ContractStates contractStates;
    private Contracts contracts;
    /**
     * Set once by getInstance while holding the class lock. hasInstance reads it under the same
     * lock, so a caller that sees true also sees the finished context.
     */
    private static AppContext instance;
    private ComboFeature comboFeature;
    private TableLayoutRegistry layoutRegistry;
    private DisplaySettings displaySettings;
    private Exclusions exclusions;
    private Features features;
    private FixStatusManager fixStatusManager;
    private FontSize fontSize;
    private Account account;
    /**
     * Set together with accountId by setAccountCode, so the two hold the same text once the first
     * account is known.
     */
    private String accountCode;
    private String accountFilter;
    private AccountGroups accountGroups;
    private String accountId;
    private AccountInfo accountInfo;
    private AccountList accountList;
    private AccountManager accountManager;
    private AccountModel accountModel;
    private AccountSettings accountSettings;
    private Accounts accounts;
    private ActionDispatcher actionDispatcher;
    private ActionRegistry actionRegistry;
    private AdManager adManager;
    private AlertHandler alertHandler;
    private Analytics analytics;
    private AppModel appModel;
    /** Opened for trading, unless the login is read-only. */
    private ApplicationMode applicationMode = jutils.ChartUtils.isReadOnly() ? ApplicationMode.FINANCIAL_DATA : ApplicationMode.TRADING;
    private ArticleCache articleCache;
    private ArticleLookup articleLookup;
    private ArticleRegistry articleRegistry;
    private AttentionScheduler attentionScheduler;
    private AttribStore attribStore;
    private Balances balances;
    private BeanRegistry beanRegistry;
    private CalcRegistry calcRegistry;
    private ChangeNotifier changeNotifier;
    private Charts charts;
    private Client client;
    private ClientInfo clientInfo;
    private ClientSession clientSession;
    private ComboModule comboModule;
    private Config config;
    private ConfigHolder configHolder;
    private ConfigManager configManager;
    private ConfigNavigator configNavigator;
    private ConfigRegistry configRegistry;
    private Configurator configurator;
    private ConfigureManager configureManager;
    private ConnectionManager connectionManager;
    private ContextType contextType;
    private ContractCache contractCache;
    private ContractManager contractManager;
    private ContractProvider contractProvider;
    private ContractQuery contractQuery;
    private ContractRegistry contractRegistry;
    private ContractService contractService;
    private ContractStore contractStore;
    private trader.common.factory.ManagedWindowFactory copyOptions;
    private CurrencySettings currencySettings;
    private AccountSpec currentAccountSpec;
    private String dataDirectory;
    private DataFeeds dataFeeds;
    private String defaultAlias;
    private Desktop desktop;
    private DesktopHost desktopHost;
    private DesktopManager desktopManager;
    private Directory directory;
    private DividendService dividendService;
    private feature.company.CompanyManager companyManager;
    private String dockLayout;
    private EcFetcher ecFetcher;
    private Entitlements entitlements;
    private feature.company.ratios.FundamentalsCache fundamentalsCache;
    private ExchangeGroups exchangeGroups;
    private DefaultTickerListener defaultTickerListener;
    private Executions executions;
    private ExecutionsManager executionsManager;
    private Extension extension;
    private Factories factories;
    private FeatureFlags featureFlags;
    private FeatureSelector featureSelector;
    private String fileFilterText;
    private FontManager fontManager;
    private FontRegistry fontRegistry;
    private GroupSupport groupSupport;
    private HedgeManager hedgeManager;
    private HistoryServices historyServices;
    private HotkeyHandler hotkeyHandler;
    private scanner.ScannerManager scannerManager;
    private OrderObservable orderObservable;
    private Hotkeys hotkeys;
    private LaunchOptions launchOptions;
    private Layout layout;
    private Layouts layouts;
    /**
     * The same list is returned for every spec and flag. Its wildcard type stops callers from
     * adding to it through that reference.
     */
    private final List<? extends String> linkedAccountIdsItems = new ArrayList<>();
    private LogAssistant logAssistant;
    private LogSettings logSettings;
    private String loginAccount;
    private LoginInfo loginInfo;
    private LoginState loginState;
    private MainFrameWindowType mainFrameWindowType;
    private MarketData marketData;
    private MarketDataRegistry marketDataRegistry;
    private ModelManager modelManager;
    private Modules modules;
    private NewsManager newsManager;
    private NewsServices newsServices;
    private NewsSupport newsSupport;
    private Notifier notifier;
    private OptionSettings optionSettings;
    private Options options;
    private OrderConfirmer orderConfirmer;
    private OrderManager orderManager;
    private OrderModel orderModel;
    private OrderRegistry orderRegistry;
    private OrderRepo orderRepo;
    private OrderService orderService;
    private OrderServices orderServices;
    private OrderSettings orderSettings;
    private OrderStore orderStore;
    private OrderTable orderTable;
    private OrderValidator orderValidator;
    private Orders orders;
    private PageKeys pageKeys;
    private Pages pages;
    private PanelSet panelSet;
    private Permissions permissions;
    /**
     * The same list is returned for every call of getPoolAccounts, so a change a caller makes to
     * it is seen by every later caller.
     */
    private final List<String> poolAccountsItems = new ArrayList<>();
    private Portfolio portfolio;
    private String portfolioDirectory;
    private PortfolioManager portfolioManager;
    private PositionService positionService;
    private Positions positions;
    private Preferences preferences;
    private Pricing pricing;
    private ProductTypes productTypes;
    private Products products;
    private ProgressMonitor progressMonitor;
    private PropertySupport propertySupport;
    private Queue queue;
    private RecordedCharts recordedCharts;
    private ReferenceData referenceData;
    private Registry registry;
    private ReportManager reportManager;
    private RequestManager requestManager;
    private RequestQueue requestQueue;
    private RequestTracker requestTracker;
    private ScanParameterRegistry scanParameterRegistry;
    private SecDefService secDefService;
    private AccountSpec selectedAccount;
    private SelectorService selectorService;
    private ServerModel serverModel;
    private ServiceRegistry serviceRegistry;
    private Services services;
    private Session session;
    private Storage storage;
    /**
     * Null until the first logon. logon and runWhenReady read it under the context's lock, and a
     * null value tells them the user has not logged on yet.
     */
    private String sessionName;
    private final AccessControl accessControl = new AccessControl();
    /** The tasks that wait for the logon (runWhenReady). */
    private final List<Runnable> whenReady = new ArrayList<Runnable>();
    private Sessions sessions;
    private Settings settings;
    private String settingsDirectory;
    private ShareRegistry shareRegistry;
    private SidecarContext sidecarContext;
    private SmartConfig smartConfig;
    private Startup startup;
    private StartupTasks startupTasks;
    private SubscriptionRegistry subscriptions;
    private TabManager tabManager;
    private TableHost tableHost;
    private TaskQueue taskQueue;
    private TickerPreferences tickerPreferences;
    private TifRules tifRules;
    private TradeBook tradeBook;
    private TradeRegistry tradeRegistry;
    private TradeService tradeService;
    private TradeStore tradeStore;
    private TraderSettings traderSettings;
    private Trades trades;
    private TradingSession tradingSession;
    private TradingState tradingState;
    private UISettings uISettings;
    private UiManager uiManager;
    private UserSettings userSettings;
    private VolatilityLab volatilityLab;
    private WelcomeScreen welcomeScreen;
    private WelcomeWindow welcomeWindow;
    private WindowFactory windowFactory;
    private WindowList windowList;
    private WindowManager windowManager;
    private WindowRegistry windowRegistry;
    private WindowWatcher windowWatcher;
    private Workspace workspace;
    private WorkspaceManager workspaceManager;
    private boolean algoTraderEnabled;
    private boolean alternateLayout;
    private boolean closed;
    private static boolean debug;
    private static boolean filterEnabled;
    private boolean gateway;
    private boolean guiActive;
    private boolean headless;
    private boolean loaded;
    private boolean multiAccount;
    private boolean optionModelingEnabled;
    private boolean prefixEnabled;
    private boolean readOnly;
    private boolean ready;
    private boolean replayMode;
    private boolean started;
    private boolean tradeLogEnabled;
    private boolean usAccount;
    private boolean userMarketDataAllowed;
    private MainTable mainTable;
    private final SelectionTracker selectionTracker = new SelectionTracker();
    private MarketDataManager marketDataManager;
    private Messenger messenger;
    private int onGroupSelectionCount;
    private OrderRejects orderRejects;
    /**
     * Holds one formatter per article, made on the first request for that article.
     */
    private final Map<Object, IPriceFormatter> priceFormatterValues = new HashMap<>();
    private PropertyChangeSupport propertyChangeSupport;
    /**
     * Holds the callback waiting for each descriptor's chain. The map itself is the lock, and a
     * new request for the same descriptor replaces the earlier entry.
     */
    private final Map<Object, Object> optionChainCallbacks = new LinkedHashMap<>();
    private boolean showsFontControls;
    private StatusBar statusBar;
    /**
     * Keyed by a list of the four values; lists are equal when their elements are, so equal
     * arguments share one formatter.
     */
    private final Map<Object, IPriceFormatter> typeFormatterValues = new HashMap<>();
    private boolean usesAllocation;
    private ViewManager viewManager;

    /** Guard of the callers' scrambled control flow; every check they make expects 0. */
    public static final int controlFlag = 0;
    /** Guard of the callers' scrambled control flow; every check they make expects 0. */
    public static final int flag = 0;
    /** Guard of the callers' scrambled control flow; every check they make expects 0. */
    public static final int flowFlag = 0;
    /** Guard of the callers' scrambled control flow; every check they make expects 0. */
    public static final int g_flag = 0;

    /**
     * Shares its field with getAccountData, so both names return the same object, and
     * listenToServer hooks the account-values feed to it.
     */
    public AccountData accountData() {
        if (accountData == null) {
            accountData = new AccountData();
        }
        return accountData;
    }

    /**
     * The same service is reached through getAccountService, and AccountInfo falls back to it when
     * its own values are unset.
     */
    public AccountService accountService() {
        if (accountService == null) {
            accountService = new AccountService();
        }
        return accountService;
    }

    /** The account service: accountService under the name the portfolio tools give it. */
    public AccountService getAccountService() {
        return accountService();
    }

    /**
     * Synchronized on the context, the same lock that logon, runWhenReady and registerMainFrame
     * take, so two threads asking at once still get one store.
     */
    public synchronized AccountStore getAccountStore() {
        if (accountStore == null) {
            accountStore = new AccountStore();
        }
        return accountStore;
    }

    public synchronized GroupStore getGroupStore() {
        if (groupStore == null) {
            groupStore = new GroupStore();
        }
        return groupStore;
    }

    public synchronized CurrencyService getCurrencyService() {
        if (currencyService == null) {
            currencyService = new CurrencyService();
        }
        return currencyService;
    }

    public HideableDialog activeDialog() {
        if (activeDialog == null) {
            activeDialog = new HideableDialog();
        }
        return activeDialog;
    }

    /**
     * Returned as it stands; it may be null.
     */
    public TabContext activeTab() {
        return activeTab;
    }

    /** The window that has the focus, or the main window when no window of the client has it. */
    public static Window activeWindow() {
        // The focus manager gives null when no window of this program is active. The main frame is
        // then used instead, and it is null too before a main window registers, so callers may get
        // null.
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return active != null ? active : getMainFrame();
    }

    /**
     * The list for a key is made when its first listener is added. Nothing checks for duplicates:
     * a listener added twice under "x" runs twice when fireConfigChanged("x") is called.
     */
    public void addConfigListener(String text, ConfigurationListener configListener) {
        List<Object> list = configListeners.get(text);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            configListeners.put(text, list);
        }
        list.add(configListener);
    }

    /** Tells the listeners added under the key that its configuration has changed. */
    public void fireConfigChanged(String text) {
        // A key with no listeners yields null here, and the call does nothing.
        List<Object> list = configListeners.get(text);
        if (list != null) {
            for (Object listener : list) {
                ((ConfigurationListener) listener).onConfigChanged();
            }
        }
    }

    /**
     * Works like addConfigListener but fills the other map, so these listeners hear applySettings
     * and not fireConfigChanged.
     */
    public void addConfigurationListener(String text, ConfigurationListener displaySettingsListener) {
        List<Object> list = configurationListeners.get(text);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            configurationListeners.put(text, list);
        }
        list.add(displaySettingsListener);
    }

    /**
     * A listener that is already present is not added again, so each call to setLoaded reaches it
     * once.
     */
    public void addLoadListener(Object value) {
        if (!loadListeners.contains(value)) {
            loadListeners.add(value);
        }
    }

    /**
     * Shares its field with getArticles, so both return the same object. logon walks all of its
     * articles to restream them.
     */
    public Articles articles() {
        if (articles == null) {
            articles = new Articles();
        }
        return articles;
    }

    public Baskets baskets() {
        if (baskets == null) {
            baskets = new Baskets();
        }
        return baskets;
    }

    public Blotter blotter() {
        if (blotter == null) {
            blotter = new Blotter();
        }
        return blotter;
    }

    /**
     * Only counts the call.
     */
    public void bringToFront() {
        bringToFrontCount++;
    }

    public CcpManager ccpManager() {
        if (ccpManager == null) {
            ccpManager = new CcpManager();
        }
        return ccpManager;
    }

    /**
     * The map is made with a web browser manager under "WebBrowserMgr" on the first call. Later
     * calls return the same live map, so entries a caller puts in are seen by every other caller.
     */
    public Map<String, Object> managers() {
        if (managers == null) {
            managers = new HashMap<>();
            managers.put("WebBrowserMgr", new jclient.action.WebBrowserManager());
        }
        return managers;
    }

    public ClearingRules clearingRules() {
        if (clearingRules == null) {
            clearingRules = new ClearingRules();
        }
        return clearingRules;
    }

    /**
     * Shares its field with getConfiguration, so both return one object.
     */
    public Configuration configuration() {
        if (configuration == null) {
            configuration = new Configuration();
        }
        return configuration;
    }

    /**
     * Shares its field with getConnection. send, dispatch, request and the handlers that logon
     * registers all go through this one connection.
     */
    public Connection connection() {
        if (connection == null) {
            connection = new Connection();
        }
        return connection;
    }

    /** The contract details the client holds, asked for by contract id. */
    public DataService getDataService() {
        // Made with the context and never replaced, so it is never null.
        return dataService;
    }

    /** The rows of the tables that requests come from. */
    public TableRowFinder getPortfolioView() {
        return portfolioView;
    }

    /** The service that looks up the derivatives of underlyings. */
    public synchronized feature.derivatives.DerivativeService getDerivativeService() {
        // Synchronized on the context, so concurrent first calls still make one service.
        if (derivativeService == null) {
            derivativeService = new feature.derivatives.DerivativeService();
        }
        return derivativeService;
    }

    /**
     * Shares its field with getContractLookup.
     */
    public ContractLookup contractLookup() {
        if (contractLookup == null) {
            contractLookup = new ContractLookup();
        }
        return contractLookup;
    }

    public ContractStates contractStates() {
        if (contractStates == null) {
            contractStates = new ContractStates();
        }
        return contractStates;
    }

    /**
     * Shares its field with getContracts.
     */
    public Contracts contracts() {
        if (contracts == null) {
            contracts = new Contracts();
        }
        return contracts;
    }

    /**
     * The same as getInstance, so it makes the context if there is none yet.
     */
    public static AppContext current() {
        return getInstance();
    }

    public DisplaySettings displaySettings() {
        if (displaySettings == null) {
            displaySettings = new DisplaySettings();
        }
        return displaySettings;
    }

    public Exclusions exclusions() {
        if (exclusions == null) {
            exclusions = new Exclusions();
        }
        return exclusions;
    }

    /** Runs the task on the context's worker thread, away from the event thread. */
    public void execute(Runnable task) {
        // Queued on the single worker thread, so the call returns at once and the task runs after
        // every task queued before it.
        worker.execute(task);
    }

    /**
     * Shares its field with getFeatures.
     */
    public Features features() {
        if (features == null) {
            features = new Features();
        }
        return features;
    }

    public FixStatusManager fixStatusManager() {
        if (fixStatusManager == null) {
            fixStatusManager = new FixStatusManager();
        }
        return fixStatusManager;
    }

    public FontSize fontSize() {
        if (fontSize == null) {
            fontSize = new FontSize();
        }
        return fontSize;
    }

    public Account getAccount() {
        if (account == null) {
            account = new Account();
        }
        return account;
    }

    /**
     * Null until setAccountCode has run.
     */
    public String getAccountCode() {
        return accountCode;
    }

    /** The session's account, the first one the server names (AccountManager.onAccount): its id and code. */
    void setAccountCode(String code) {
        // Both fields get the same value, so getAccountCode and getAccountId agree: after the
        // first account, whose id is "U1", both return "U1".
        accountCode = code;
        accountId = code;
    }

    public AccountData getAccountData() {
        if (accountData == null) {
            accountData = new AccountData();
        }
        return accountData;
    }

    public String getAccountFilter() {
        return accountFilter;
    }

    /** The account, or group, whose activity the monitors show; "All" or none for every one. */
    public void setAccountFilter(String accountFilter) {
        this.accountFilter = accountFilter;
    }

    /**
     * AccountList and AccountStore read the members of the group of all accounts through this same
     * object.
     */
    public AccountGroups getAccountGroups() {
        if (accountGroups == null) {
            accountGroups = new AccountGroups();
        }
        return accountGroups;
    }

    public String getAccountId() {
        return accountId;
    }

    public AccountInfo getAccountInfo() {
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        return accountInfo;
    }

    public AccountList getAccountList() {
        if (accountList == null) {
            accountList = new AccountList();
        }
        return accountList;
    }

    /**
     * There is one manager per context, so its rule that only the first account becomes the
     * default holds for the whole client.
     */
    public AccountManager getAccountManager() {
        if (accountManager == null) {
            accountManager = new AccountManager();
        }
        return accountManager;
    }

    public AccountModel getAccountModel() {
        if (accountModel == null) {
            accountModel = new AccountModel();
        }
        return accountModel;
    }

    public AccountSettings getAccountSettings() {
        if (accountSettings == null) {
            accountSettings = new AccountSettings();
        }
        return accountSettings;
    }

    public Accounts getAccounts() {
        if (accounts == null) {
            accounts = new Accounts();
        }
        return accounts;
    }

    public ActionDispatcher getActionDispatcher() {
        if (actionDispatcher == null) {
            actionDispatcher = new ActionDispatcher();
        }
        return actionDispatcher;
    }

    public ActionRegistry getActionRegistry() {
        if (actionRegistry == null) {
            actionRegistry = new ActionRegistry();
        }
        return actionRegistry;
    }

    /** The active window when it is a frame, else the main window. */
    public JFrame getActiveFrame() {
        // When a dialog has the focus, it is a Window but not a JFrame, so the main frame is
        // returned; that may be null before a main window registers.
        Window active = activeWindow();
        return active instanceof JFrame ? (JFrame) active : getMainFrame();
    }

    /**
     * The same as activeWindow.
     */
    public static Window getActiveWindow() {
        return activeWindow();
    }

    public AdManager getAdManager() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }

    public AlertHandler getAlertHandler() {
        if (alertHandler == null) {
            alertHandler = new AlertHandler();
        }
        return alertHandler;
    }

    public Analytics getAnalytics() {
        if (analytics == null) {
            analytics = new Analytics();
        }
        return analytics;
    }

    public AppModel getAppModel() {
        if (appModel == null) {
            appModel = new AppModel();
        }
        return appModel;
    }

    /**
     * Set when the field is made: financial data for a read-only login, trading otherwise.
     */
    public ApplicationMode getApplicationMode() {
        return applicationMode;
    }

    public ArticleCache getArticleCache() {
        if (articleCache == null) {
            articleCache = new ArticleCache();
        }
        return articleCache;
    }

    public ArticleLookup getArticleLookup() {
        if (articleLookup == null) {
            articleLookup = new ArticleLookup();
        }
        return articleLookup;
    }

    public ArticleRegistry getArticleRegistry() {
        if (articleRegistry == null) {
            articleRegistry = new ArticleRegistry();
        }
        return articleRegistry;
    }

    public Articles getArticles() {
        if (articles == null) {
            articles = new Articles();
        }
        return articles;
    }

    public AttentionScheduler getAttentionScheduler() {
        if (attentionScheduler == null) {
            attentionScheduler = new AttentionScheduler();
        }
        return attentionScheduler;
    }

    public AttribStore getAttribStore() {
        if (attribStore == null) {
            attribStore = new AttribStore();
        }
        return attribStore;
    }

    public Balances getBalances() {
        if (balances == null) {
            balances = new Balances();
        }
        return balances;
    }

    public BeanRegistry getBeanRegistry() {
        if (beanRegistry == null) {
            beanRegistry = new BeanRegistry();
        }
        return beanRegistry;
    }

    public CalcRegistry getCalcRegistry() {
        if (calcRegistry == null) {
            calcRegistry = new CalcRegistry();
        }
        return calcRegistry;
    }

    public ChangeNotifier getChangeNotifier() {
        if (changeNotifier == null) {
            changeNotifier = new ChangeNotifier();
        }
        return changeNotifier;
    }

    public Charts getCharts() {
        if (charts == null) {
            charts = new Charts();
        }
        return charts;
    }

    public Client getClient() {
        if (client == null) {
            client = new Client();
        }
        return client;
    }

    public ClientInfo getClientInfo() {
        if (clientInfo == null) {
            clientInfo = new ClientInfo();
        }
        return clientInfo;
    }

    public ClientSession getClientSession() {
        if (clientSession == null) {
            clientSession = new ClientSession();
        }
        return clientSession;
    }

    public ComboModule getComboModule() {
        if (comboModule == null) {
            comboModule = new ComboModule();
        }
        return comboModule;
    }

    public Config getConfig() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public ConfigHolder getConfigHolder() {
        if (configHolder == null) {
            configHolder = new ConfigHolder();
        }
        return configHolder;
    }

    public ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new ConfigManager();
        }
        return configManager;
    }

    /**
     * The order-ticket settings page is registered only when the navigator is made, so later calls
     * do not register it again.
     */
    public ConfigNavigator getConfigNavigator() {
        if (configNavigator == null) {
            configNavigator = new ConfigNavigator();
            // the settings pages that the windows open at their node
            configNavigator.register(feature.configure.plugins.generic.ConfigKeys.SETTINGS_SECTION, feature.configure.plugins.generic.ConfigKeys.SETTINGS_PAGE,
                    new trader.permticket.OrderTicketConfigurable(new trader.configuration.data.ConfigurationContext()));
        }
        return configNavigator;
    }

    public ConfigRegistry getConfigRegistry() {
        if (configRegistry == null) {
            configRegistry = new ConfigRegistry();
        }
        return configRegistry;
    }

    public Configuration getConfiguration() {
        if (configuration == null) {
            configuration = new Configuration();
        }
        return configuration;
    }

    public Configurator getConfigurator() {
        if (configurator == null) {
            configurator = new Configurator();
        }
        return configurator;
    }

    public ConfigureManager getConfigureManager() {
        if (configureManager == null) {
            configureManager = new ConfigureManager();
        }
        return configureManager;
    }

    /**
     * These fields sit among the methods; their getters make them on the first call.
     */
    private ChartManager chartManager;
    private ApiController apiController;

    /** The chart frames that the charting engine has open. */
    public ChartManager getChartManager() {
        if (chartManager == null) {
            chartManager = new ChartManager();
        }
        return chartManager;
    }

    public ApiController getApiController() {
        if (apiController == null) {
            apiController = new ApiController();
        }
        return apiController;
    }

    public Connection getConnection() {
        if (connection == null) {
            connection = new Connection();
        }
        return connection;
    }

    public ConnectionManager getConnectionManager() {
        if (connectionManager == null) {
            connectionManager = new ConnectionManager();
        }
        return connectionManager;
    }

    /**
     * Returns this context itself.
     */
    public AppContext getContext() {
        return this;
    }

    public ContextType getContextType() {
        if (contextType == null) {
            contextType = new ContextType();
        }
        return contextType;
    }

    public ContractCache getContractCache() {
        if (contractCache == null) {
            contractCache = new ContractCache();
        }
        return contractCache;
    }

    public ContractLookup getContractLookup() {
        if (contractLookup == null) {
            contractLookup = new ContractLookup();
        }
        return contractLookup;
    }

    public ContractManager getContractManager() {
        if (contractManager == null) {
            contractManager = new ContractManager();
        }
        return contractManager;
    }

    public ContractProvider getContractProvider() {
        if (contractProvider == null) {
            contractProvider = new ContractProvider();
        }
        return contractProvider;
    }

    public ContractQuery getContractQuery() {
        if (contractQuery == null) {
            contractQuery = new ContractQuery();
        }
        return contractQuery;
    }

    public ContractRegistry getContractRegistry() {
        if (contractRegistry == null) {
            contractRegistry = new ContractRegistry();
        }
        return contractRegistry;
    }

    public ContractService getContractService() {
        if (contractService == null) {
            contractService = new ContractService();
        }
        return contractService;
    }

    public ContractStore getContractStore() {
        if (contractStore == null) {
            contractStore = new ContractStore();
        }
        return contractStore;
    }

    public Contracts getContracts() {
        if (contracts == null) {
            contracts = new Contracts();
        }
        return contracts;
    }

    /** The controller of the login, which the main windows report to. */
    public synchronized LoginController getController() {
        if (loginController == null) {
            loginController = new LoginController();
        }
        return loginController;
    }

    public trader.common.factory.ManagedWindowFactory getCopyOptions() {
        return copyOptions;
    }

    public CurrencySettings getCurrencySettings() {
        if (currencySettings == null) {
            currencySettings = new CurrencySettings();
        }
        return currencySettings;
    }

    /**
     * A field of its own, separate from selectedAccount, which setSelectedAccount changes.
     */
    public AccountSpec getCurrentAccountSpec() {
        return currentAccountSpec;
    }

    public String getDataDirectory() {
        return dataDirectory;
    }

    public DataFeeds getDataFeeds() {
        if (dataFeeds == null) {
            dataFeeds = new DataFeeds();
        }
        return dataFeeds;
    }

    public String getDefaultAlias() {
        return defaultAlias;
    }

    /** The log file of the client, in the settings folder. */
    public static File getDefaultLogFile() {
        // Builds a new File each time from the settings directory as it stands at that moment,
        // unlike getSettingsDirectory, which keeps its first answer.
        return new File(belvalio.Settings.getDirectory(), LOG_FILE_NAME);
    }

    /**
     * The same as activeWindow, so it may be null.
     */
    public static Window getDefaultOwner() {
        return activeWindow();
    }

    public Desktop getDesktop() {
        if (desktop == null) {
            desktop = new Desktop();
        }
        return desktop;
    }

    public DesktopHost getDesktopHost() {
        return desktopHost;
    }

    public DesktopManager getDesktopManager() {
        if (desktopManager == null) {
            desktopManager = new DesktopManager();
        }
        return desktopManager;
    }

    /** The component dialogs open over: the active window. */
    public static Component getDialogParent() {
        // The active window, which may be null when there is no main frame yet.
        return activeWindow();
    }

    public Directory getDirectory() {
        if (directory == null) {
            directory = new Directory();
        }
        return directory;
    }

    public feature.company.CompanyManager getCompanyManager() {
        if (companyManager == null) {
            companyManager = new feature.company.CompanyManager();
        }
        return companyManager;
    }

    public DividendService getDividendService() {
        if (dividendService == null) {
            dividendService = new DividendService();
        }
        return dividendService;
    }

    public String getDockLayout() {
        return dockLayout;
    }

    public EcFetcher getEcFetcher() {
        if (ecFetcher == null) {
            ecFetcher = new EcFetcher();
        }
        return ecFetcher;
    }

    public feature.company.ratios.FundamentalsCache getFundamentalsCache() {
        if (fundamentalsCache == null) {
            fundamentalsCache = new feature.company.ratios.FundamentalsCache();
        }
        return fundamentalsCache;
    }

    public Entitlements getEntitlements() {
        if (entitlements == null) {
            entitlements = new Entitlements();
        }
        return entitlements;
    }

    /** The listener of the tickers a contract menu finds when the component it was shown for gave none. */
    public elrelin.TickerInputListener getDefaultTickerListener() {
        // A DefaultTickerListener, returned under the TickerInputListener type.
        if (defaultTickerListener == null) {
            defaultTickerListener = new DefaultTickerListener();
        }
        return defaultTickerListener;
    }

    public ExchangeGroups getExchangeGroups() {
        if (exchangeGroups == null) {
            exchangeGroups = new ExchangeGroups();
        }
        return exchangeGroups;
    }

    public Executions getExecutions() {
        if (executions == null) {
            executions = new Executions();
        }
        return executions;
    }

    public ExecutionsManager getExecutionsManager() {
        if (executionsManager == null) {
            executionsManager = new ExecutionsManager();
        }
        return executionsManager;
    }

    public Extension getExtension() {
        if (extension == null) {
            extension = new Extension();
        }
        return extension;
    }

    /** Where the use of the client's features is recorded: the tool usage of the ad manager. */
    public ToolUsage getFeatureUsage() {
        // Makes the ad manager and its tool usage if they do not exist yet.
        return getAdManager().getToolUsage();
    }

    public Factories getFactories() {
        if (factories == null) {
            factories = new Factories();
        }
        return factories;
    }

    public FeatureFlags getFeatureFlags() {
        if (featureFlags == null) {
            featureFlags = new FeatureFlags();
        }
        return featureFlags;
    }

    public FeatureSelector getFeatureSelector() {
        if (featureSelector == null) {
            featureSelector = new FeatureSelector();
        }
        return featureSelector;
    }

    public Features getFeatures() {
        if (features == null) {
            features = new Features();
        }
        return features;
    }

    public String getFileFilterText() {
        return fileFilterText;
    }

    public synchronized FontManager getFontManager() {
        if (fontManager == null) {
            fontManager = new FontManager();
        }
        return fontManager;
    }

    public FontRegistry getFontRegistry() {
        if (fontRegistry == null) {
            fontRegistry = new FontRegistry();
        }
        return fontRegistry;
    }

    /**
     * The same as getMainFrame.
     */
    public JFrame getFrame() {
        return getMainFrame();
    }

    public GroupSupport getGroupSupport() {
        if (groupSupport == null) {
            groupSupport = new GroupSupport();
        }
        return groupSupport;
    }

    public HedgeManager getHedgeManager() {
        if (hedgeManager == null) {
            hedgeManager = new HedgeManager();
        }
        return hedgeManager;
    }

    public HistoryServices getHistoryServices() {
        if (historyServices == null) {
            historyServices = new HistoryServices();
        }
        return historyServices;
    }

    public HotkeyHandler getHotkeyHandler() {
        if (hotkeyHandler == null) {
            hotkeyHandler = new HotkeyHandler();
        }
        return hotkeyHandler;
    }

    public Hotkeys getHotkeys() {
        if (hotkeys == null) {
            hotkeys = new Hotkeys();
        }
        return hotkeys;
    }

    /**
     * The one context of the running client. The program's start makes it on its first call;
     * every later call, from any thread, gets the same context.
     */
    public static synchronized AppContext getInstance() {
        // The lock is the class itself, not the context, so this does not wait on the context's
        // synchronized methods.
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public LaunchOptions getLaunchOptions() {
        if (launchOptions == null) {
            launchOptions = new LaunchOptions();
        }
        return launchOptions;
    }

    public Layout getLayout() {
        if (layout == null) {
            layout = new Layout();
        }
        return layout;
    }

    public Layouts getLayouts() {
        if (layouts == null) {
            layouts = new Layouts();
        }
        return layouts;
    }

    /**
     * Ignores both arguments and always returns the shared list.
     */
    public Collection<? extends String> getLinkedAccountIds(AccountSpec spec, boolean flag) {
        return linkedAccountIdsItems;
    }

    public LogAssistant getLogAssistant() {
        if (logAssistant == null) {
            logAssistant = new LogAssistant();
        }
        return logAssistant;
    }

    public LogSettings getLogSettings() {
        if (logSettings == null) {
            logSettings = new LogSettings();
        }
        return logSettings;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public LoginController getLoginController() {
        return getController();
    }

    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
        }
        return loginInfo;
    }

    public LoginState getLoginState() {
        if (loginState == null) {
            loginState = new LoginState();
        }
        return loginState;
    }

    /** The client's main window, null until the first main window registers itself. */
    public static MainFrame getMainFrame() {
        // Checks hasInstance first so that asking does not make the context; returns null when
        // there is none yet.
        return hasInstance() ? getInstance().mainFrame : null;
    }

    /**
     * Registers the main window. The first main window that opens becomes the client's main frame;
     * later ones leave it as it is.
     */
    synchronized void registerMainFrame(MainFrame frame) {
        // Runs under the context's lock, so if two main windows register at once, only one of them
        // becomes the main frame.
        if (mainFrame == null) {
            mainFrame = frame;
        }
    }

    public MainFrameWindowType getMainFrameWindowType() {
        if (mainFrameWindowType == null) {
            mainFrameWindowType = new MainFrameWindowType();
        }
        return mainFrameWindowType;
    }

    public static MainFrame getMainWindow() {
        return getMainFrame();
    }

    /** The settings of how quotes are shown. */
    public synchronized trader.common.QuoteStore getQuoteStore() {
        // Made on the first call under the context's lock.
        if (quoteStore == null) {
            quoteStore = new trader.common.QuoteStore();
        }
        return quoteStore;
    }

    public MarketData getMarketData() {
        if (marketData == null) {
            marketData = new MarketData();
        }
        return marketData;
    }

    public MarketDataRegistry getMarketDataRegistry() {
        if (marketDataRegistry == null) {
            marketDataRegistry = new MarketDataRegistry();
        }
        return marketDataRegistry;
    }

    public ModelManager getModelManager() {
        if (modelManager == null) {
            modelManager = new ModelManager();
        }
        return modelManager;
    }

    public Modules getModules() {
        if (modules == null) {
            modules = new Modules();
        }
        return modules;
    }

    public NewsManager getNewsManager() {
        if (newsManager == null) {
            newsManager = new NewsManager();
        }
        return newsManager;
    }

    public NewsServices getNewsServices() {
        if (newsServices == null) {
            newsServices = new NewsServices();
        }
        return newsServices;
    }

    public NewsSupport getNewsSupport() {
        if (newsSupport == null) {
            newsSupport = new NewsSupport();
        }
        return newsSupport;
    }

    public Notifier getNotifier() {
        if (notifier == null) {
            notifier = new Notifier();
        }
        return notifier;
    }

    public OptionSettings getOptionSettings() {
        if (optionSettings == null) {
            optionSettings = new OptionSettings();
        }
        return optionSettings;
    }

    public Options getOptions() {
        if (options == null) {
            options = new Options();
        }
        return options;
    }

    public OrderConfirmer getOrderConfirmer() {
        if (orderConfirmer == null) {
            orderConfirmer = new OrderConfirmer();
        }
        return orderConfirmer;
    }

    public OrderManager getOrderManager() {
        if (orderManager == null) {
            orderManager = new OrderManager();
        }
        return orderManager;
    }

    public OrderModel getOrderModel() {
        if (orderModel == null) {
            orderModel = new OrderModel();
        }
        return orderModel;
    }

    public OrderRegistry getOrderRegistry() {
        if (orderRegistry == null) {
            orderRegistry = new OrderRegistry();
        }
        return orderRegistry;
    }

    public OrderRepo getOrderRepo() {
        if (orderRepo == null) {
            orderRepo = new OrderRepo();
        }
        return orderRepo;
    }

    public OrderService getOrderService() {
        if (orderService == null) {
            orderService = new OrderService();
        }
        return orderService;
    }

    public OrderServices getOrderServices() {
        if (orderServices == null) {
            orderServices = new OrderServices();
        }
        return orderServices;
    }

    /** The order service of the trading session: the session that the connection made last. */
    public OrderSession getOrderSession() {
        // Not kept in the context; OrderSession's own getInstance is asked on each call.
        return OrderSession.getInstance();
    }

    public OrderSettings getOrderSettings() {
        if (orderSettings == null) {
            orderSettings = new OrderSettings();
        }
        return orderSettings;
    }

    public OrderStore getOrderStore() {
        if (orderStore == null) {
            orderStore = new OrderStore();
        }
        return orderStore;
    }

    public OrderTable getOrderTable() {
        if (orderTable == null) {
            orderTable = new OrderTable();
        }
        return orderTable;
    }

    public OrderValidator getOrderValidator() {
        if (orderValidator == null) {
            orderValidator = new OrderValidator();
        }
        return orderValidator;
    }

    public Orders getOrders() {
        if (orders == null) {
            orders = new Orders();
        }
        return orders;
    }

    public PageKeys getPageKeys() {
        if (pageKeys == null) {
            pageKeys = new PageKeys();
        }
        return pageKeys;
    }

    public Pages getPages() {
        if (pages == null) {
            pages = new Pages();
        }
        return pages;
    }

    public PanelSet getPanelSet() {
        if (panelSet == null) {
            panelSet = new PanelSet();
        }
        return panelSet;
    }

    public Permissions getPermissions() {
        if (permissions == null) {
            permissions = new Permissions();
        }
        return permissions;
    }

    /**
     * Ignores both arguments and always returns the shared list.
     */
    public List<String> getPoolAccounts(AccountSpec spec, boolean flag) {
        return poolAccountsItems;
    }

    public Portfolio getPortfolio() {
        if (portfolio == null) {
            portfolio = new Portfolio();
        }
        return portfolio;
    }

    public String getPortfolioDirectory() {
        return portfolioDirectory;
    }

    public PortfolioManager getPortfolioManager() {
        if (portfolioManager == null) {
            portfolioManager = new PortfolioManager();
        }
        return portfolioManager;
    }

    public PositionService getPositionService() {
        if (positionService == null) {
            positionService = new PositionService();
        }
        return positionService;
    }

    public Positions getPositions() {
        if (positions == null) {
            positions = new Positions();
        }
        return positions;
    }

    private feature.evrule.RuleEngine ruleEngine;
    private RebalanceModels rebalanceModels;

    /** The engine of the value rules. */
    public synchronized feature.evrule.RuleEngine getRuleEngine() {
        if (ruleEngine == null) {
            ruleEngine = new feature.evrule.RuleEngine();
        }
        return ruleEngine;
    }

    /** The values of the rebalance models. */
    public synchronized RebalanceModels getRebalanceModels() {
        if (rebalanceModels == null) {
            rebalanceModels = new RebalanceModels();
        }
        return rebalanceModels;
    }

    public Preferences getPreferences() {
        if (preferences == null) {
            preferences = new Preferences();
        }
        return preferences;
    }

    public Pricing getPricing() {
        if (pricing == null) {
            pricing = new Pricing();
        }
        return pricing;
    }

    public ProductTypes getProductTypes() {
        if (productTypes == null) {
            productTypes = new ProductTypes();
        }
        return productTypes;
    }

    /** The product this client runs as. */
    public Product getProduct() {
        // Makes a new Product on each call, so two calls give two different objects.
        return new Product();
    }

    public Products getProducts() {
        if (products == null) {
            products = new Products();
        }
        return products;
    }

    public ProgressMonitor getProgressMonitor() {
        if (progressMonitor == null) {
            progressMonitor = new ProgressMonitor();
        }
        return progressMonitor;
    }

    public PropertySupport getPropertySupport() {
        if (propertySupport == null) {
            propertySupport = new PropertySupport();
        }
        return propertySupport;
    }

    public Queue getQueue() {
        if (queue == null) {
            queue = new Queue();
        }
        return queue;
    }

    public RecordedCharts getRecordedCharts() {
        if (recordedCharts == null) {
            recordedCharts = new RecordedCharts();
        }
        return recordedCharts;
    }

    public ReferenceData getReferenceData() {
        if (referenceData == null) {
            referenceData = new ReferenceData();
        }
        return referenceData;
    }

    public Registry getRegistry() {
        if (registry == null) {
            registry = new Registry();
        }
        return registry;
    }

    public ReportManager getReportManager() {
        if (reportManager == null) {
            reportManager = new ReportManager();
        }
        return reportManager;
    }

    public RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = new RequestManager();
        }
        return requestManager;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue();
        }
        return requestQueue;
    }

    public RequestTracker getRequestTracker() {
        if (requestTracker == null) {
            requestTracker = new RequestTracker();
        }
        return requestTracker;
    }

    public ScanParameterRegistry getScanParameterRegistry() {
        if (scanParameterRegistry == null) {
            scanParameterRegistry = new ScanParameterRegistry();
        }
        return scanParameterRegistry;
    }

    public SecDefService getSecDefService() {
        if (secDefService == null) {
            secDefService = new SecDefService();
        }
        return secDefService;
    }

    private LiveOrders liveOrders;
    private final PopupSettings popupSettings = new PopupSettings();

    /** Whether the client shows its hint popups. */
    public PopupSettings getPopupSettings() {
        // Made with the context and never replaced.
        return popupSettings;
    }

    public UiManager getUi() {
        return getUiManager();
    }

    public FeatureSettings getFeatureSettings() {
        // Makes the settings first if there are none yet.
        return getSettings().getFeatureSettings();
    }

    /** The intake of the orders the server reports and the client does not know. */
    public synchronized LiveOrders getLiveOrders() {
        // logon asks this object for the open orders on every logon.
        if (liveOrders == null) {
            liveOrders = new LiveOrders();
        }
        return liveOrders;
    }

    private SecDefRequestManager secDefRequestManager;

    /** The cache of the server's security definitions; their answers (6040=5) go to it. */
    public synchronized SecDefRequestManager getSecDefRequestManager() {
        if (secDefRequestManager == null) {
            // The manager is kept in a final local so that the handler can capture it. The handler
            // is added before the field is set, so an answer that arrives in between still goes to
            // this manager.
            final SecDefRequestManager manager = new SecDefRequestManager();
            // The handler is added only when the manager is made, and the context's lock keeps two
            // threads from adding two handlers.
            getConnection().addHandler(5, new jfix.Handler() {
                public void handle(jfix.Message message) {
                    manager.cacheResult(new jfix.RepeatingGroup(message.getBody()));
                }
            });
            secDefRequestManager = manager;
        }
        return secDefRequestManager;
    }

    public AccountSpec getSelectedAccount() {
        return selectedAccount;
    }

    /** The account the user chose to follow; the trading session's account listeners are told. */
    public void setSelectedAccount(AccountSpec account) {
        // The field is set before the listeners are told, so a listener that reads
        // getSelectedAccount, or AccountSettings.getAccount, sees the new account. Nothing
        // compares the old and new values, so setting the same account fires again.
        selectedAccount = account;
        getSession().fireAccountChanged(account);
    }

    /**
     * Reads the same field as getSelectedAccount.
     */
    public AccountSpec getSelectedAccountSpec() {
        return selectedAccount;
    }

    public SelectorService getSelectorService() {
        if (selectorService == null) {
            selectorService = new SelectorService();
        }
        return selectorService;
    }

    public ServerModel getServerModel() {
        if (serverModel == null) {
            serverModel = new ServerModel();
        }
        return serverModel;
    }

    /** Hears of the limit price changes of the client's orders (the order pacer listens). */
    public synchronized OrderObservable getOrderObservable() {
        if (orderObservable == null) {
            orderObservable = new OrderObservable();
        }
        return orderObservable;
    }

    /** The client's scanners (the default contracts of the first quote matrix). */
    public synchronized scanner.ScannerManager getScannerManager() {
        if (scannerManager == null) {
            scannerManager = new scanner.ScannerManager();
        }
        return scannerManager;
    }

    public ServiceRegistry getServiceRegistry() {
        if (serviceRegistry == null) {
            serviceRegistry = new ServiceRegistry();
        }
        return serviceRegistry;
    }

    /** The descriptions of contracts, with the futures margins they show. */
    public feature.description.Descriptions getDescriptionManager() {
        // Makes the services if they do not exist yet.
        return getServices().getDescriptions();
    }

    public Services getServices() {
        if (services == null) {
            services = new Services();
        }
        return services;
    }

    /**
     * Shares its field with session(); getTradingSession falls back to it.
     */
    public Session getSession() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    public String getSessionName() {
        return sessionName;
    }

    /** The logged-in user. */
    public String getUser() {
        // The same value as getSessionName, so it is null before the first logon.
        return sessionName;
    }

    public AccessControl getAccessControl() {
        return accessControl;
    }

    public Sessions getSessions() {
        if (sessions == null) {
            sessions = new Sessions();
        }
        return sessions;
    }

    public Settings getSettings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    /** The settings directory (see belvalio.Settings.getDirectory), ending with a separator. */
    public String getSettingsDirectory() {
        // Kept after the first call, so a later change of the directory is not reflected here; for
        // example, a directory "cfg" gives "cfg/" where the separator is "/".
        if (settingsDirectory == null) {
            settingsDirectory = belvalio.Settings.getDirectory() + java.io.File.separator;
        }
        return settingsDirectory;
    }

    public ShareRegistry getShareRegistry() {
        if (shareRegistry == null) {
            shareRegistry = new ShareRegistry();
        }
        return shareRegistry;
    }

    public SidecarContext getSidecarContext() {
        if (sidecarContext == null) {
            sidecarContext = new SidecarContext();
        }
        return sidecarContext;
    }

    public SmartConfig getSmartConfig() {
        if (smartConfig == null) {
            smartConfig = new SmartConfig();
        }
        return smartConfig;
    }

    public Startup getStartup() {
        if (startup == null) {
            startup = new Startup();
        }
        return startup;
    }

    public StartupTasks getStartupTasks() {
        if (startupTasks == null) {
            startupTasks = new StartupTasks();
        }
        return startupTasks;
    }

    public SubscriptionRegistry getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new SubscriptionRegistry();
        }
        return subscriptions;
    }

    /** Opens the basket windows. */
    public synchronized jbasket.BasketManager getBasketManager() {
        // Synchronized on the context; the field is declared below this method, which Java allows.
        if (basketManager == null) {
            basketManager = new jbasket.BasketManager();
        }
        return basketManager;
    }

    private jbasket.BasketManager basketManager;

    public TabManager getTabManager() {
        if (tabManager == null) {
            tabManager = new TabManager();
        }
        return tabManager;
    }

    public TableHost getTableHost() {
        if (tableHost == null) {
            tableHost = new TableHost();
        }
        return tableHost;
    }

    public TaskQueue getTaskQueue() {
        if (taskQueue == null) {
            taskQueue = new TaskQueue();
        }
        return taskQueue;
    }

    public TickerPreferences getTickerPreferences() {
        if (tickerPreferences == null) {
            tickerPreferences = new TickerPreferences();
        }
        return tickerPreferences;
    }

    /**
     * The same as getTickerPreferences.
     */
    public TickerPreferences preferences() {
        return getTickerPreferences();
    }

    public TifRules getTifRules() {
        if (tifRules == null) {
            tifRules = new TifRules();
        }
        return tifRules;
    }

    public TradeBook getTradeBook() {
        if (tradeBook == null) {
            tradeBook = new TradeBook();
        }
        return tradeBook;
    }

    public synchronized TradeRegistry getTradeRegistry() {
        if (tradeRegistry == null) {
            tradeRegistry = new TradeRegistry();
        }
        return tradeRegistry;
    }

    public TradeService getTradeService() {
        if (tradeService == null) {
            tradeService = new TradeService();
        }
        return tradeService;
    }

    public TradeStore getTradeStore() {
        if (tradeStore == null) {
            tradeStore = new TradeStore();
        }
        return tradeStore;
    }

    public TraderSettings getTraderSettings() {
        if (traderSettings == null) {
            traderSettings = new TraderSettings();
        }
        return traderSettings;
    }

    public Trades getTrades() {
        if (trades == null) {
            trades = new Trades();
        }
        return trades;
    }

    public TradingSession getTradingSession() {
        // Uses the tradingSession field when it is set, else getSession; the return type means
        // Session must be usable as a TradingSession.
        return tradingSession != null ? tradingSession : getSession();
    }

    public TradingState getTradingState() {
        if (tradingState == null) {
            tradingState = new TradingState();
        }
        return tradingState;
    }

    public UISettings getUISettings() {
        if (uISettings == null) {
            uISettings = new UISettings();
        }
        return uISettings;
    }

    public UiManager getUiManager() {
        if (uiManager == null) {
            uiManager = new UiManager();
        }
        return uiManager;
    }

    public UserSettings getUserSettings() {
        if (userSettings == null) {
            userSettings = new UserSettings();
        }
        return userSettings;
    }

    public VolatilityLab getVolatilityLab() {
        if (volatilityLab == null) {
            volatilityLab = new VolatilityLab();
        }
        return volatilityLab;
    }

    public WelcomeScreen getWelcomeScreen() {
        if (welcomeScreen == null) {
            welcomeScreen = new WelcomeScreen();
        }
        return welcomeScreen;
    }

    public WelcomeWindow getWelcomeWindow() {
        if (welcomeWindow == null) {
            welcomeWindow = new WelcomeWindow();
        }
        return welcomeWindow;
    }

    public WindowFactory getWindowFactory() {
        if (windowFactory == null) {
            windowFactory = new WindowFactory();
        }
        return windowFactory;
    }

    public WindowList getWindowList() {
        if (windowList == null) {
            windowList = new WindowList();
        }
        return windowList;
    }

    public WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = new WindowManager();
        }
        return windowManager;
    }

    public WindowRegistry getWindowRegistry() {
        if (windowRegistry == null) {
            windowRegistry = new WindowRegistry();
        }
        return windowRegistry;
    }

    public WindowWatcher getWindowWatcher() {
        if (windowWatcher == null) {
            windowWatcher = new WindowWatcher();
        }
        return windowWatcher;
    }

    /** The window settings of the workspace. */
    public WindowsSettings getWindowsSettings() {
        // Returns the workspace, which is therefore also a WindowsSettings.
        return getWorkspace();
    }

    public Workspace getWorkspace() {
        if (workspace == null) {
            workspace = new Workspace();
        }
        return workspace;
    }

    public WorkspaceManager getWorkspaceManager() {
        if (workspaceManager == null) {
            workspaceManager = new WorkspaceManager();
        }
        return workspaceManager;
    }

    /** Whether the start has made the context yet; asking does not make it. */
    public static synchronized boolean hasInstance() {
        // Uses the same class lock as getInstance and never makes the context.
        return instance != null;
    }

    public boolean hasSettings() {
        // getSettings makes settings when there are none, so this returns true.
        return getSettings() != null;
    }

    /** Finds the contracts of combination legs, made on first use. */
    public synchronized jcomb.ComboResolver getComboResolver() {
        if (comboResolver == null) {
            comboResolver = new jcomb.ComboResolver();
        }
        return comboResolver;
    }

    /**
     * The same as getInstance.
     */
    public static AppContext instance() {
        return getInstance();
    }

    public boolean isAlgoTraderEnabled() {
        return algoTraderEnabled;
    }

    public boolean isAlternateLayout() {
        return alternateLayout;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Whether the main window has been made. */
    public static boolean isControlCreated() {
        // False before a main window registers, and also before the context exists.
        return getMainFrame() != null;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isFilterEnabled() {
        return filterEnabled;
    }

    public boolean isGateway() {
        return gateway;
    }

    public boolean isGuiActive() {
        return guiActive;
    }

    public boolean isHeadless() {
        return headless;
    }

    /** Whether the caller runs on the event thread, where the client's windows live. */
    public boolean isInClientThread() {
        // Tells whether the calling thread is the Swing event dispatch thread.
        return SwingUtilities.isEventDispatchThread();
    }

    public static boolean isInitialized() {
        // The same as hasInstance, so it does not make the context.
        return hasInstance();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The session has loaded its data: each load listener hears it. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setLoaded() {
        // The flag is set before the listeners run, so a listener that calls isLoaded sees true.
        // Each listener gets its own event, and every call notifies all the listeners again.
        loaded = true;
        for (Object listener : loadListeners) {
            ((jutils.LoadListener) listener).onLoaded(new jfix.LoadEvent(this));
        }
    }

    public boolean isMultiAccount() {
        return multiAccount;
    }

    public boolean isOptionModelingEnabled() {
        return optionModelingEnabled;
    }

    public boolean isPrefixEnabled() {
        return prefixEnabled;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isReplayMode() {
        return replayMode;
    }

    /** Whether the context exists and has not been closed. */
    public static boolean isRunning() {
        // Never makes the context: when there is none, this returns false without creating it.
        return hasInstance() && !getInstance().isClosed();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isTradeLogEnabled() {
        return tradeLogEnabled;
    }

    public boolean isUsAccount() {
        return usAccount;
    }

    public boolean isUserMarketDataAllowed() {
        return userMarketDataAllowed;
    }

    public MainFrame mainFrame() {
        return getMainFrame();
    }

    /** Follows the row the user works on, for the support actions. */
    public SelectionTracker getSelectionTracker() {
        return selectionTracker;
    }

    public MainTable mainTable() {
        if (mainTable == null) {
            mainTable = new MainTable();
        }
        return mainTable;
    }

    public MarketDataManager marketDataManager() {
        if (marketDataManager == null) {
            marketDataManager = new MarketDataManager();
        }
        return marketDataManager;
    }

    public Messenger messenger() {
        if (messenger == null) {
            messenger = new Messenger();
        }
        return messenger;
    }

    /**
     * Only counts the call.
     */
    public void onGroupSelection() {
        onGroupSelectionCount++;
    }

    public OrderRegistry orderRegistry() {
        if (orderRegistry == null) {
            orderRegistry = new OrderRegistry();
        }
        return orderRegistry;
    }

    public OrderRejects orderRejects() {
        if (orderRejects == null) {
            orderRejects = new OrderRejects();
        }
        return orderRejects;
    }

    public OrderSession orderSession() {
        return getOrderSession();
    }

    public Orders orders() {
        if (orders == null) {
            orders = new Orders();
        }
        return orders;
    }

    public Permissions permissions() {
        if (permissions == null) {
            permissions = new Permissions();
        }
        return permissions;
    }

    /** Runs the task later on the event thread. */
    public void post(Runnable task) {
        // Returns at once; the task runs on the event thread after the events already queued
        // there.
        SwingUtilities.invokeLater(task);
    }

    /**
     * Keyed by the article itself, so sharing follows the article's equals. A null article is a
     * valid HashMap key and gets one formatter shared by all null lookups.
     */
    public IPriceFormatter priceFormatter(Article en2) {
        Object lookupKey = en2;
        IPriceFormatter result = priceFormatterValues.get(lookupKey);
        if (result == null) {
            result = new IPriceFormatter();
            priceFormatterValues.put(lookupKey, result);
        }
        return result;
    }

    public PropertyChangeSupport propertyChangeSupport() {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport();
        }
        return propertyChangeSupport;
    }

    public Registry registry() {
        if (registry == null) {
            registry = new Registry();
        }
        return registry;
    }

    /**
     * Removing the last listener leaves an empty list under the key, and an unknown key does
     * nothing.
     */
    public void removeConfigListener(String text, ConfigurationListener configListener) {
        List<Object> list = configListeners.get(text);
        if (list != null) {
            list.remove(configListener);
        }
    }

    public void removeConfigurationListener(String text, ConfigurationListener displaySettingsListener) {
        List<Object> list = configurationListeners.get(text);
        if (list != null) {
            list.remove(displaySettingsListener);
        }
    }

    /**
     * Nothing happens when the listener is not present.
     */
    public void removeLoadListener(Object value) {
        loadListeners.remove(value);
    }

    /**
     * Asks for the contracts of the request as a contract query does (the known article, else the
     * server). The resolver that the factory makes for the request (the default one when no factory
     * is given) takes the answer: the contract found as a ticker, or the failure.
     */
    public void requestDerivatives(ParentWindowSource parent, Object params, Object handler, Object menuActionFactory) {
        // Any object other than a ContractResolverFactory, null included, leads to the default
        // factory.
        ContractResolverFactory factory = menuActionFactory instanceof ContractResolverFactory
                ? (ContractResolverFactory) menuActionFactory : ContractResolverFactory.DEFAULT;
        // The params must be a ContractRequest, and the handler must be a TickerInputListener; any
        // other type throws a ClassCastException here.
        final ContractRequest request = (ContractRequest) params;
        final RequestSource resolver = factory.createResolver(request, parent, (elrelin.TickerInputListener) handler);
        // Builds a new ContractQuery for each call instead of the one that getContractQuery keeps.
        // Only the symbol, type code, expiry, exchange and currency come from the request.
        new ContractQuery().query(new jfix.ContractSpec() {
            public String getSymbol() {
                return request.getSymbol();
            }

            public String getSecType() {
                // A request with no security type gives a null code.
                return request.getSecType() == null ? null : request.getSecType().getCode();
            }

            public String getExpiry() {
                return request.getExpiry();
            }

            // No strike and a blank right are given.
            public Double getStrike() {
                return null;
            }

            public char getRight() {
                return ' ';
            }

            public String getExchange() {
                return request.getExchange();
            }

            public String getCurrency() {
                return request.getCurrency();
            }
        }, null, new QueryListener() {
            // The one contract found goes to the resolver as a result that holds a single entry.
            public void onContract(Article contract) {
                elrelin.TickerResult result = new elrelin.TickerResult();
                result.getItems().add(contract.toContractEntry());
                resolver.process(result);
            }

            public void onNoContract(String reason) {
                // The resolver gets the request's symbol, not the reason the query gave.
                resolver.onFailure(request.getSymbol());
            }
        });
    }

    /**
     * Asks the server for the option chain of the descriptor; the callback waits, under the
     * descriptor, for the server's answer.
     */
    /**
     * Sends the request to the server; the callback gets the contracts of the answer, which comes
     * under the request's id (no contracts when the server found none).
     */
    public boolean request(jfix.Request request, final ContractCallback callback) {
        // The answer handler is registered before sending, so an answer that comes back fast still
        // finds it. Any other kind of request is sent with no handler, and the callback is never
        // called for it.
        if (request instanceof ContractRequest) {
            getConnection().expect(((ContractRequest) request).getWireId(), new jfix.Handler() {
                public void handle(jfix.Message message) {
                    callback.process(elrelin.ContractResponse.of(message.getBody()));
                }
            });
        }
        // The result is the connection's answer to send.
        return send(request);
    }

    /**
     * Asks the server for the option chain of the underlying (an Article, a ContractDescriptor or an
     * OptionKey) at the expiry that the filter names (an expiry, "expiry@exchange", or none for
     * all): the options of the underlying, as a ContractRequest of the option type. The callback
     * waits under the descriptor; a Callback gets the options as a ticker list, a
     * jcomb.SecDefCallback is told of them (an empty list when the server has none).
     */
    @SuppressWarnings("unchecked")
    public boolean requestOptionChain(final Object descriptor, Object filter, Object callback) {
        // A second request for the same descriptor replaces the stored callback; each request
        // still calls its own callback.
        synchronized (optionChainCallbacks) {
            optionChainCallbacks.put(descriptor, callback);
        }
        ContractRequest chain = new ContractRequest();
        SecType underlying = null;
        // An Article or a descriptor gives both symbol and type; an OptionKey gives only the
        // symbol, so its type stays null.
        if (descriptor instanceof Article) {
            chain.setSymbol(((Article) descriptor).getSymbol());
            underlying = ((Article) descriptor).getSecType();
        } else if (descriptor instanceof jfix.ContractDescriptor) {
            chain.setSymbol(((jfix.ContractDescriptor) descriptor).getSymbol());
            underlying = ((jfix.ContractDescriptor) descriptor).getSecType();
        } else if (descriptor instanceof feature.derivatives.OptionKey) {
            chain.setSymbol(((feature.derivatives.OptionKey) descriptor).getSymbol());
        }
        // A futures underlying asks for futures options, and anything else asks for options. For
        // example, an OptionKey, whose type is null, gives OPT.
        chain.setSecType(underlying == SecType.FUT ? SecType.FOP : SecType.OPT);
        // Only the part before "@" is used: "E@X" sets the expiry "E". Any filter that is not a
        // String leaves the expiry unset, which asks for all expiries.
        if (filter instanceof String) {
            chain.setExpiry(((String) filter).split("@")[0]);
        }
        return request(chain, new ContractCallback() {
            public void process(elrelin.ContractResponse response) {
                // Each request tells its own callback: another request for the descriptor may
                // be waiting meanwhile (another expiry of the same underlying).
                Object waiting = callback;
                synchronized (optionChainCallbacks) {
                    // The two-argument remove deletes the entry only while it still maps to this
                    // callback, so it never drops the callback of a later request for the same
                    // descriptor.
                    optionChainCallbacks.remove(descriptor, callback);
                }
                // A callback of neither type gets nothing.
                if (waiting instanceof jalrotor.models.Callback) {
                    ((jalrotor.models.Callback<elrelin.TickerList>) waiting).execute(response.getTickers());
                } else if (waiting instanceof jcomb.SecDefCallback) {
                    ((jcomb.SecDefCallback) waiting).onSecDefChanged(response.getTickers());
                }
            }
        });
    }

    /**
     * The same as post.
     */
    public void runLater(Runnable task) {
        post(task);
    }

    /** Runs the task on the event thread once the user logged on: now, if the user already has. */
    public void runWhenReady(Runnable task) {
        // The check and the add share the lock that logon holds while it sets sessionName and
        // posts the waiting tasks. A task is either queued before logon drains the list or posted
        // directly afterwards, so none is lost.
        synchronized (this) {
            if (sessionName == null) {
                whenReady.add(task);
                return;
            }
        }
        // Posted outside the lock; even after the logon, the task runs later on the event thread
        // and not in the caller.
        post(task);
    }

    /** Sends a request to the server through the context's connection; true when it was taken. */
    public boolean send(Object request) {
        return getConnection().send(request);
    }

    public void sendRequest(Object request) {
        send(request);
    }

    /** Hands a message to the client as if the server had sent it on the connection. */
    public void dispatch(jfix.Message message) {
        // Only the body is handed on, and the connection's handlers see it just as they see a
        // message from the server.
        getConnection().onMessage(message.getBody());
    }

    /** Takes in a message as one that came from the server. */
    public void process(jfix.Message message) {
        // The same as dispatch.
        dispatch(message);
    }

    /**
     * Sends as send does, but the result is dropped.
     */
    public void sendTransfer(Object transfer) {
        send(transfer);
    }

    public Services services() {
        if (services == null) {
            services = new Services();
        }
        return services;
    }

    /**
     * Synchronized on the context, so concurrent first calls make one storage.
     */
    public synchronized Storage storage() {
        if (storage == null) {
            storage = new Storage();
        }
        return storage;
    }

    public Session session() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    /**
     * Shares its field with getSettings, so attachSettings changes what both return.
     */
    public Settings settings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    public boolean showsFontControls() {
        return showsFontControls;
    }

    /** The status display of the client, which the user's display options turn on or off. */
    public StatusBar getStatus() {
        return statusBar();
    }

    /** The settings that the login loaded become the context's settings. */
    synchronized void attachSettings(Settings attached) {
        // Only replaces the settings; no listener hears of it until applySettings runs.
        settings = attached;
    }

    /** The context's settings are applied: whoever follows the configuration hears of the change. */
    public void applySettings(Settings applied) {
        // Runs in a fixed order: first the services, then the configuration listeners key by key
        // in the order the keys were first added, then the notifier, which alone gets the settings
        // object.
        getServices().fireConfigurationChanged();
        // Walks a copy of the lists, so a key added during the walk does not disturb it; each list
        // is copy-on-write as well.
        for (List<Object> list : new ArrayList<>(configurationListeners.values())) {
            for (Object listener : list) {
                ((ConfigurationListener) listener).onConfigChanged();
            }
        }
        getNotifier().fireSettingsChanged(applied);
    }

    /** The manager of the plug-in features (the indicators), made for this context on first use. */
    public synchronized PluginManager getFeatureManager() {
        // The check and the init run under the context's lock, so PluginManager is set up once,
        // with this context.
        if (PluginManager.getInstance() == null) {
            PluginManager.init(this);
        }
        return PluginManager.getInstance();
    }

    /**
     * The server let the user in on the live connection: the context takes the connection, who
     * logged in and the session. True for the first logon; a reconnect finds the context filled.
     */
    public synchronized boolean logon(ClientConnection live, obtator.jclient.login.LoginInfo info) {
        // A null session name means nobody has logged on yet. Only then are the feed handlers
        // added, so a reconnect does not add them a second time.
        boolean first = sessionName == null;
        if (first) {
            listenToServer();
        }
        // The live connection is attached before each known article's market record is asked to
        // restream, so the restream goes out on the new connection.
        getConnection().attach(live);
        for (Article article : getArticles().all()) {
            article.getMarketRecord().restream();
        }
        getLoginInfo().getCredentials().set(info.getUserName(), info.getPassword());
        // Set before the waiting tasks are posted. runWhenReady needs the lock that this method
        // holds, so a task that arrives meanwhile waits and then sees the name.
        sessionName = info.getUserName();
        for (Runnable task : whenReady) {
            post(task);
        }
        // The list is cleared, so a task queued before the logon runs only once, even across
        // reconnects.
        whenReady.clear();
        getWindowManager().getLoginNotifier().fireLogin();
        getSession().activate();
        getPermissions().grant();
        jfix.AccountSubscription accounts = new jfix.AccountSubscription(true, AccountSpec.ALL);
        // The request id is tracked before sending, so an answer that arrives at once finds its
        // entry.
        getRequestTracker().track(accounts.getReqId(), AccountSpec.UNRESOLVED);
        send(accounts);
        // the orders still working at the server, also those of an earlier login (see LiveOrders)
        getLiveOrders().requestOpenOrders();
        // and the day's executions, also those of an earlier login, for the trades views
        TradeStore.reload(getTradeStore());
        return first;
    }

    /**
     * The messages that the server sends on its own go to their keepers: market data (6040=209) to
     * the market records, account values (6) to the account data, positions (126) to the
     * positions, order statuses (121) to the orders, executions (123) to the trade registry and
     * combo positions (134) to the combo positions.
     * Orders go out through the order session of the connection.
     */
    private void listenToServer() {
        // Runs only from the first logon, which already holds the context's lock; getComboFeature
        // takes that same lock again, and Java lets the holder do so.
        getConnection().addHandler(209, MarketRecord.FEED);
        getConnection().addHandler(6, accountData().FEED);
        getConnection().addHandler(126, getPositions().FEED);
        getConnection().addHandler(121, getOrders().STATUS);
        getConnection().addHandler(123, ServerExecution.FEED);
        getConnection().addHandler(134, getComboFeature().getComboPositions().FEED);
        new ServerOrderSession();
    }

    public StatusBar statusBar() {
        if (statusBar == null) {
            statusBar = new StatusBar();
        }
        return statusBar;
    }

    /** The text of the key in the user's language. */
    public String translate(String key) {
        // Looked up in the user's language by Language.
        return Language.translate(key);
    }

    /**
     * Two calls with the same four values, for example STK, null, "X" and "USD", get the same
     * formatter; change any one value and a new one is made.
     */
    public IPriceFormatter typeFormatter(SecType secType, SecType secType2, String exchange, String currency) {
        Object lookupKey = Arrays.<Object>asList(secType, secType2, exchange, currency);
        IPriceFormatter result = typeFormatterValues.get(lookupKey);
        if (result == null) {
            result = new IPriceFormatter();
            typeFormatterValues.put(lookupKey, result);
        }
        return result;
    }

    public UserSettings userSettings() {
        if (userSettings == null) {
            userSettings = new UserSettings();
        }
        return userSettings;
    }

    public boolean usesAllocation() {
        return usesAllocation;
    }

    public ViewManager viewManager() {
        if (viewManager == null) {
            viewManager = new ViewManager();
        }
        return viewManager;
    }

    /**
     * Checks whether the client may send an order for the instrument: it needs a symbol and a
     * security type the client trades.
     */
    public OrderCheck checkOrder(String symbol, String exchange, String currency, SecType secType, String tradingClass, Object account) {
        // Only the symbol and the type are checked; the other arguments are ignored. A symbol of
        // blanks trims to nothing and fails, and so does a null or NONE type.
        boolean allowed = symbol != null && symbol.trim().length() > 0 && secType != null && secType != SecType.NONE;
        return new OrderCheck(allowed);
    }

    /** The tab of the trading window that is active, or null before one is. */
    public TradingTab getActiveTab() {
        return activeTradingTab;
    }

    /** The hotkeys of the application's main windows. */
    public HotkeyMgr getHotkeyMgr() {
        // A shared manager, not one held by this context.
        return HotkeyMgr.INSTANCE;
    }

    public Gui gui() {
        if (gui == null) {
            gui = new Gui();
        }
        return gui;
    }

    public boolean isDemo() {
        return demo;
    }

    /** Shows the wait cursor over the main window while a long task starts. */
    public void showBusy() {
        // Does nothing before a main window registers; this method does not reset the cursor.
        MainFrame frame = getMainFrame();
        if (frame != null) {
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public ColumnServices getColumnServices() {
        return columnServices;
    }

    public Executors getExecutors() {
        return executors;
    }

    /** The executor that runs the client's background work. */
    public java.util.concurrent.Executor getExecutor() {
        // The scheduler of the executors, which is not the single worker thread that execute uses.
        return executors.getScheduler();
    }

    public GenericTicks getGenericTicks() {
        return genericTicks;
    }

    public TableManager getTableManager() {
        return tableManager;
    }

    /** Whether this is the client's one context, the one that the start made. */
    public boolean isMainInstance() {
        // Compares with the instance field, which getInstance sets.
        return instance == this;
    }

    /**
     * Synchronized on the context; listenToServer reaches it through the combo positions feed.
     */
    public synchronized ComboFeature getComboFeature() {
        if (comboFeature == null) {
            comboFeature = new ComboFeature();
        }
        return comboFeature;
    }

    public synchronized TableLayoutRegistry layoutRegistry() {
        if (layoutRegistry == null) {
            layoutRegistry = new TableLayoutRegistry();
        }
        return layoutRegistry;
    }

    /**
     * The same as getWorkspace.
     */
    public Workspace workspace() {
        return getWorkspace();
    }
}
