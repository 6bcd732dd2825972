/*
 * Holds the client's shared services so that windows and features reach one instance of each. Most
 * getters make their service on the first call, keep it in a field and hand back that same object
 * afterwards; the synchronized ones do that under this object's lock. Other getters keep nothing
 * and pass straight to the application context or its analytics and configuration. Configuration
 * listeners sit in their own list and are called in turn by fireConfigurationChanged, and services
 * kept by name are read through get and getService.
 */
package jclient;

import feature.mainwin.TabFrameFactory;
import feature.rss.RssManager;
import belvalio.TraderSettings;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import trader.configuration.ConfigurationListener;
import java.util.LinkedHashMap;
import java.util.Map;
import pelbetec.HotkeyMgr;
import torlerel.TorleRelSources;

public class Services {
    private ArticleFormatter articleFormatter;
    private Alerts alerts;
    private ContractValidator contractValidator;
    private FeedStatus feedStatus;
    private HmdsCache hmdsCache;
    private HotkeyMgr hotkeyMgr;
    private Registry registry;
    private RssManager rssManager;
    private SearchFactory searchFactory;
    /**
     * Services by name, in the order they were put in; get and getService read it, and a name with
     * no entry gives null.
     */
    private final Map<Object, Object> byService = new LinkedHashMap<>();
    private Snapshots snapshots;
    private TabFrameFactory tabFrameFactory;
    private TorleRelSources tickSources;
    private TimerService timerService;
    private TradeHistory tradeHistory;
    private Watchers watchers;
    private SimulationControl simulationControl;
    private BondFactors bondFactors;
    private Settings settings;
    private TableColorScheme colorScheme;
    private PortfolioService portfolioService;
    private SettingEvents settingEvents;
    private IndicativeContractResolver indicativeContractResolver;
    private feature.spreadscanner.SpreadScannerManager spreadScannerManager;
    /**
     * A copy-on-write list, so fireConfigurationChanged walks a snapshot: a listener that adds or
     * removes listeners while it is being notified does not disturb the loop in progress.
     */
    private final List<ConfigurationListener> configurationListeners = new CopyOnWriteArrayList<>();

    private final feature.description.Descriptions descriptions = new feature.description.Descriptions();
    private final jconnection.service.ServiceSubscriptions subscriptions = new jconnection.service.ServiceSubscriptions();

    /** The services that the server granted the client, per contract. */
    public jconnection.service.ServiceSubscriptions getSubscriptions() {
        return subscriptions;
    }

    /** The descriptions made for contracts. */
    public feature.description.Descriptions getDescriptions() {
        return descriptions;
    }

    /**
     * Made on the first call and kept: the check and the creation both run under this object's
     * lock, which the other synchronized getters here share, so concurrent first calls end with
     * one manager.
     */
    public synchronized feature.spreadscanner.SpreadScannerManager getSpreadScannerManager() {
        if (spreadScannerManager == null) {
            spreadScannerManager = new feature.spreadscanner.SpreadScannerManager();
        }
        return spreadScannerManager;
    }

    public synchronized IndicativeContractResolver indicativeContractResolver() {
        if (indicativeContractResolver == null) {
            indicativeContractResolver = new IndicativeContractResolver();
        }
        return indicativeContractResolver;
    }

    /**
     * Made on the first call and kept in the field; this getter checks and assigns without taking
     * the lock that the synchronized getters use.
     */
    public ArticleFormatter articleFormatter() {
        if (articleFormatter == null) {
            articleFormatter = new ArticleFormatter();
        }
        return articleFormatter;
    }

    public Alerts getAlerts() {
        if (alerts == null) {
            alerts = new Alerts();
        }
        return alerts;
    }

    public ContractValidator getContractValidator() {
        if (contractValidator == null) {
            contractValidator = new ContractValidator();
        }
        return contractValidator;
    }

    public FeedStatus getFeedStatus() {
        if (feedStatus == null) {
            feedStatus = new FeedStatus();
        }
        return feedStatus;
    }

    public HmdsCache getHmdsCache() {
        if (hmdsCache == null) {
            hmdsCache = new HmdsCache();
        }
        return hmdsCache;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    /** The permissions of the session: the context's. */
    public Permissions getPermissions() {
        return AppContext.getInstance().getPermissions();
    }

    /** Hears that the session's permissions changed and tells their listeners. */
    public jclient.record.PermissionsListener getPermissionListener() {
        // Hands back the same object as getPermissions, seen as a permissions listener, so a
        // change it hears lands in the context's own permissions.
        return getPermissions();
    }

    public Registry getRegistry() {
        if (registry == null) {
            registry = new Registry();
        }
        return registry;
    }

    /** The news feeds (RSS) of the client: one manager, made on first use. */
    public RssManager getRss() {
        // Passes to getRssManager, so both names share the one manager that is made under the
        // lock.
        return getRssManager();
    }

    public synchronized RssManager getRssManager() {
        if (rssManager == null) {
            rssManager = new RssManager();
        }
        return rssManager;
    }

    public SearchFactory getSearchFactory() {
        if (searchFactory == null) {
            searchFactory = new SearchFactory();
        }
        return searchFactory;
    }

    /** The service registered under the name, or null. */
    public Object get(String name) {
        return getService(name);
    }

    /**
     * The cast is unchecked: T is taken from the caller's context, so a service of another type
     * fails with ClassCastException where the caller uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(String text) {
        return (T) byService.get(text);
    }

    public Snapshots getSnapshots() {
        if (snapshots == null) {
            snapshots = new Snapshots();
        }
        return snapshots;
    }

    /** The factory of the client's main windows, made on first use. */
    public synchronized TabFrameFactory getTabFrameFactory() {
        if (tabFrameFactory == null) {
            tabFrameFactory = new TabFrameFactory();
        }
        return tabFrameFactory;
    }

    public TorleRelSources getTickSources() {
        if (tickSources == null) {
            tickSources = new TorleRelSources();
        }
        return tickSources;
    }

    public TimerService getTimerService() {
        if (timerService == null) {
            timerService = new TimerService();
        }
        return timerService;
    }

    public TradeHistory getTradeHistory() {
        if (tradeHistory == null) {
            tradeHistory = new TradeHistory();
        }
        return tradeHistory;
    }

    public Watchers getWatchers() {
        if (watchers == null) {
            watchers = new Watchers();
        }
        return watchers;
    }

    public synchronized SimulationControl getSimulationControl() {
        if (simulationControl == null) {
            simulationControl = new SimulationControl();
        }
        return simulationControl;
    }

    public synchronized BondFactors bondFactors() {
        if (bondFactors == null) {
            bondFactors = new BondFactors();
        }
        return bondFactors;
    }

    /** The handler of the server connection: the context's connection. */
    public Connection getConnectionHandler() {
        return AppContext.getInstance().getConnection();
    }

    /**
     * Made on the first call and kept; these settings are separate from the trader settings that
     * getSettings reads from the configuration.
     */
    public Settings settings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    /** The settings of the cross entry window, which say whether crossing is switched on. */
    public feature.crossentry.CrossEntryConfig crossSettings() {
        // Read through getSettings on every call, so it follows the trader settings of whatever
        // configuration the context holds at the time.
        return getSettings().getCrossEntryConfig();
    }

    /** The window settings of the trader's configuration. */
    public TraderSettings getSettings() {
        return AppContext.getInstance().getConfiguration().getTraderSettings();
    }

    public synchronized TableColorScheme getColorScheme() {
        if (colorScheme == null) {
            colorScheme = new TableColorScheme();
        }
        return colorScheme;
    }

    /** The portfolio views' service. */
    public PortfolioService getPortfolio() {
        // Passes to getPortfolioService, so both names give the one service that is made on first
        // use.
        return getPortfolioService();
    }

    public synchronized PortfolioService getPortfolioService() {
        if (portfolioService == null) {
            portfolioService = new PortfolioService();
        }
        return portfolioService;
    }

    public synchronized SettingEvents getSettingEvents() {
        if (settingEvents == null) {
            settingEvents = new SettingEvents();
        }
        return settingEvents;
    }

    /**
     * The list accepts the same listener more than once; such a listener is then called once per
     * time it was added, and each remove takes out one of its entries.
     */
    public void addConfigurationListener(ConfigurationListener l) {
        configurationListeners.add(l);
    }

    public void removeConfigurationListener(ConfigurationListener l) {
        configurationListeners.remove(l);
    }

    /** Tells the configuration listeners that the configuration changed. */
    public void fireConfigurationChanged() {
        // Listeners are called on the caller's thread, in the order they were added; an exception
        // from one stops the loop, so the later ones are not called.
        for (ConfigurationListener l : configurationListeners) {
            l.onConfigChanged();
        }
    }

    private veldaren.DashboardSupport dashboardSupport;

    /** Makes the components of the dashboard panels. */
    public synchronized veldaren.DashboardSupport getDashboardSupport() {
        if (dashboardSupport == null) {
            dashboardSupport = new veldaren.DashboardSupport();
        }
        return dashboardSupport;
    }

    /** Formats the deltas of contracts and positions. */
    public DeltaCalculator getDeltaFormatter() {
        // Nothing is cached here: each call asks the context's analytics for its delta calculator
        // as it stands now.
        return AppContext.getInstance().getAnalytics().getDeltaCalculator();
    }
}
