package jclient;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import trader.common.data.AccountDataListener;
import trader.cm.TradingSession;
import jalrotor.AccountEvent;
import jalrotor.def.AccountSpec;

import jtoolbar.JtsToolbar;

public class Session implements TradingSession {
    private final List<AccountDataListener> accountListeners = new CopyOnWriteArrayList<>();
    private final Set<AccountDataListener> accountSubscribers = new CopyOnWriteArraySet<>();
    private Workspace workspace;
    private boolean active;
    private AdjustmentRequests adjustmentRequests;
    private Configuration configuration;
    private PositionEditor positionEditor;
    private SessionState sessionState;
    private Settings settings;
    private JtsToolbar toolbar;
    private ToolbarFactory toolbarFactory;
    private TradingPermissions tradingPermissions;
    private boolean ready;
    private boolean toolbarShown;
    private int onHandleLogonUpdateCount;
    private boolean enabled;
    private boolean testMode;
    private ShortSaleAllocator shortSaleAllocator;
    private boolean displayShown;
    private boolean started;
    private boolean suspended;

    private final List<jalrotor.AccountListener> tradingListeners = new CopyOnWriteArrayList<>();
    private final jalrotor.models.AccountModel groups = new jalrotor.models.AccountModel();

    /** The accounts of the user's account groups, as the server reports them. */
    public jalrotor.models.AccountModel getAccountModel() {
        return groups;
    }

    /** The account the user logged in to; null before the server has named it. */
    public AccountSpec getAccountSpec() {
        String id = getDefaultAccountId();
        return id == null ? null : new AccountSpec(id);
    }

    /** The id of the default account. */
    public String getAccount() {
        return getDefaultAccountId();
    }

    /** The model service of the account service. */
    public jalrotor.models.ModelService models() {
        return AppContext.getInstance().accountService().modelService();
    }

    /** The default account: the first one the server named. */
    public String getDefaultAccountId() {
        AccountSpec account = AppContext.getInstance().getAccountManager().getDefaultAccount();
        return account != null ? account.getAccountId() : AppContext.getInstance().getAccountCode();
    }

    public void addAccountListener(jalrotor.AccountListener listener) {
        tradingListeners.add(listener);
    }

    public void removeAccountListener(jalrotor.AccountListener listener) {
        tradingListeners.remove(listener);
    }

    /** Tells the account listeners that the data of the account (or the account chosen) changed. */
    public void fireAccountChanged(Object account) {
        AccountEvent event = new AccountEvent(account == null ? this : account);
        for (jalrotor.AccountListener listener : tradingListeners) {
            listener.onAccountChanged(event);
        }
    }

    private final KeepAliveRules rules = new KeepAliveRules();
    private volatile jmarketrules.MarketRule rule;

    /** The market rules of the session's orders, by request. */
    public KeepAliveRules getRules() {
        return rules;
    }

    /** The rule is in force for the session's orders from now on. */
    public void apply(jmarketrules.MarketRule rule) {
        this.rule = rule;
    }

    public jmarketrules.MarketRule getRule() {
        return rule;
    }

    /** Whether the client's connection to the server is up. */
    public boolean isConnected() {
        return AppContext.getInstance().getConnection().isConnected();
    }

    /** Whether the client logs details (the client's log takes FINE messages). */
    public boolean isLoggingEnabled() {
        return java.util.logging.Logger.getLogger("").isLoggable(java.util.logging.Level.FINE);
    }

    public void activate() {
        active = true;
    }

    /** Whether the session was activated: the user works in it. */
    public boolean isActive() {
        return active;
    }

    public AdjustmentRequests getAdjustmentRequests() {
        if (adjustmentRequests == null) {
            adjustmentRequests = new AdjustmentRequests();
        }
        return adjustmentRequests;
    }

    public Configuration getConfiguration() {
        if (configuration == null) {
            configuration = new Configuration();
        }
        return configuration;
    }

    /** The permissions of the session: the context's. */
    public Permissions getPermissions() {
        return AppContext.getInstance().getPermissions();
    }

    public PositionEditor getPositionEditor() {
        if (positionEditor == null) {
            positionEditor = new PositionEditor();
        }
        return positionEditor;
    }

    public SessionState getSessionState() {
        if (sessionState == null) {
            sessionState = new SessionState();
        }
        return sessionState;
    }

    public Settings getSettings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    public JtsToolbar getToolbar() {
        return toolbar;
    }

    public ToolbarFactory getToolbarFactory() {
        if (toolbarFactory == null) {
            toolbarFactory = new ToolbarFactory();
        }
        return toolbarFactory;
    }

    public TradingPermissions getTradingPermissions() {
        if (tradingPermissions == null) {
            tradingPermissions = new TradingPermissions();
        }
        return tradingPermissions;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isToolbarShown() {
        return toolbarShown;
    }

    public void onHandleLogonUpdate() {
        onHandleLogonUpdateCount++;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void setTestMode(boolean flag) {
        this.testMode = flag;
    }

    public ShortSaleAllocator shortSaleAllocator() {
        if (shortSaleAllocator == null) {
            shortSaleAllocator = new ShortSaleAllocator();
        }
        return shortSaleAllocator;
    }

    public void showDisplay() {
        displayShown = true;
    }

    public void start() {
        started = true;
    }

    public void suspend() {
        suspended = true;
    }

    public Workspace getWorkspace() {
        if (workspace == null) {
            workspace = new Workspace();
        }
        return workspace;
    }

    /** The name the session is shown under: the user it belongs to. */
    public String getDisplayName() {
        return System.getProperty("user.name");
    }

    public void addListener(AccountDataListener l) {
        accountListeners.add(l);
    }

    public void removeListener(AccountDataListener l) {
        accountListeners.remove(l);
    }

    /** Asks for the account data to be sent to the listener as it changes. */
    public void subscribe(AccountDataListener l) {
        accountSubscribers.add(l);
    }

    public void unsubscribe(AccountDataListener l) {
        accountSubscribers.remove(l);
    }
}
