/*
 * Runs one portfolio investment across a list of account allocations. The constructor reads
 * feature flags, sets up loader-backed caches for holdings, balances, limits, symbol data and
 * ticks, and starts planning on a single-thread executor. Finished plans move from waitingPlans to
 * activePlans in onPlanCompleted; plan fills go to the OrderAggregator and loaded holdings to the
 * quantities map, and once no work is pending the aggregator runs and the portfolio is notified.
 * transmit starts sending at most once, and removing the last active plan commits the orders,
 * detaches all instrument listeners and shuts the executor down, after which runAsync ignores new
 * tasks.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import jclient.AccountValues;
import jclient.AppContext;
import jclient.Article;
import jclient.ArticleListener;
import jclient.Order;
import jclient.TickData;
import jclient.TickDataCallback;

import jfa.models.Model;

import jfix.AccountLimits;
import jfix.SecType;
import jfix.TransferRequest;

import jmarketrules.MarketRules;

import torlerel.GenericTicks;

import app.AccountPosition;
import app.PositionKey;

import jutils.Cache;
import jutils.ChartUtils;
import jutils.NamedThreadFactory;
import jutils.TimedCache;

import portfolio.PortfolioContext;
import portfolio.PortfolioPageModelsSupport;

import trader.cm.TraderSettings;

public class InvestmentModel {
    /**
     * Each cache is a TimedCache created in the constructor with a Long.MAX_VALUE lifetime and a
     * loader bound to this model; callers reach them through the request methods, which wrap their
     * callback first.
     */
    private Cache<String, ConidRatioMap> symbolCache;
    private Cache<String, SymbolDetails> symbolDetailsCache;
    private Cache<AccountSpec, AccountModel> holdingsCache;
    private Cache<AccountSpec, PortfolioModel> balancesCache;
    private final Cache<String, TickData> tickCache;
    private final Cache<AccountSpec, AccountLimits> limitsCache;
    /**
     * Plans that have completed planning; filled in onPlanCompleted and emptied by removePlan,
     * whose last removal tears the model down.
     */
    private final LinkedList<AccountInvestmentPlan> activePlans;
    /**
     * Entries are removed as their plan completes; getPendingCount and the readiness checks read
     * its size, and abort clears it.
     */
    private final LinkedList<AccountDataModel> waitingPlans;
    /**
     * Instrument id to its adjusted, rounded price; only known prices are stored, so an unknown
     * price is looked up again on the next call.
     */
    private final Map<Integer, Double> priceCache;
    /**
     * Set membership keeps subscribe from registering the listener twice on one instrument;
     * removePlan detaches and clears every entry.
     */
    private final Set<Article> subscriptions;
    private final OrderAggregator dispatcher;
    private final Map<String, CurrencyPairLookup> symbolEntries;
    private final PortfolioContext portfolio;
    private final int instanceId;
    /**
     * Set once by transmit and never reset, so a second transmit call does nothing.
     */
    private boolean transmitStarted;
    private final boolean batchMode;
    /**
     * Keyed by symbol and account id; onHoldingsLoaded fills it with non-cash positions and the
     * whole map is handed to the aggregator each time it runs.
     */
    private final Map<PositionKey, Integer> quantities;
    /**
     * In batch mode flushPending waits until this set is empty; onHoldingsLoaded removes the
     * account id of each loaded holding.
     */
    private final Set<String> pendingSymbols;
    private final DeferredListUpdater planner;
    private final HashMap<Integer, Article> instrumentsById;
    private final HashMap<String, Set<Integer>> accountsBySymbol;
    /**
     * Once true, later holdings results are ignored and scheduleUpdate does not queue another
     * task.
     */
    private boolean updateScheduled;
    /**
     * One thread, so tasks passed to runAsync run one after another in submission order.
     */
    private final ExecutorService executor;
    final boolean useBaseCurrency;
    /**
     * Whether this investment may divest from existing holdings.
     */
    final boolean divestAllowed;
    private final int accountCount;
    private final NullHandler listener;
    /**
     * Keyed by account name despite the field name; each entry maps instrument id to that
     * account's matching open orders and is built once.
     */
    private Map<String, HashMap<Integer, List<Order>>> groupsBySymbol;
    public static boolean testMode = false;

    public boolean isTransmitStarted() {
        return transmitStarted;
    }

    public boolean isUpdateScheduled() {
        return updateScheduled;
    }

    public boolean usesBaseCurrency() {
        return useBaseCurrency;
    }

    public boolean isDivestAllowed() {
        return divestAllowed;
    }

    public PortfolioPageModelsSupport.InvestmentType getInvestmentType() {
        return portfolio.getInvestmentType();
    }

    public int getId() {
        return instanceId;
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public int getAccountCount() {
        return accountCount;
    }

    public Article getInstrument(Integer instrumentId) {
        return instrumentsById.get(instrumentId);
    }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    private static TraderSettings getTraderSettings() {
        return getClient().getTraderSettings();
    }

    /**
     * Every field is set before runAsync, so the planning task starts against a fully built model
     * and an existing executor.
     */
    public InvestmentModel(PortfolioContext portfolio, List<AccountAllocation> allocations) {
        this.symbolCache = new TimedCache<>(Long.MAX_VALUE, new ModelAccess(this));
        this.symbolDetailsCache = new TimedCache<>(Long.MAX_VALUE, new ModelSubscriptionAdapter(this));
        this.holdingsCache = new TimedCache<>(Long.MAX_VALUE, new AccountHoldingsLoader(this));
        this.balancesCache = new TimedCache<>(Long.MAX_VALUE, new AccountModelLoader(this));
        this.tickCache = new TimedCache<>(Long.MAX_VALUE, new CurrencyModelLoader(this));
        this.limitsCache = new TimedCache<>(Long.MAX_VALUE, new AccountDataLoader(this));
        this.activePlans = new LinkedList<>();
        this.waitingPlans = new LinkedList<>();
        this.priceCache = new HashMap<>();
        this.subscriptions = new HashSet<>();
        this.dispatcher = new OrderAggregator(this);
        this.symbolEntries = new HashMap<>();
        // The shared counter gives each model its own id, used in the executor's thread name and
        // in log lines.
        this.instanceId = PortfolioContext.instanceCount.incrementAndGet();
        this.quantities = new HashMap<>();
        this.pendingSymbols = new HashSet<>();
        this.planner = new DeferredListUpdater(this, null);
        this.instrumentsById = new HashMap<>();
        this.accountsBySymbol = new HashMap<>();
        this.listener = new NullHandler();
        this.groupsBySymbol = new HashMap<>();
        // Fixed at construction; getPendingCount subtracts the waiting plans from it.
        this.accountCount = allocations.size();
        this.portfolio = portfolio;
        this.batchMode = getClient().getSettings().getConfig().getFlags().isBatchModeEnabled();
        // Base-currency use needs both the investment type to allow it and the client flag to be
        // on; divesting likewise needs the type and the absence of the disable flag.
        this.useBaseCurrency = portfolio.getInvestmentType().allowUseBaseCurrency()
                && getClient().getSettings().getConfig().getFlags().isBaseCurrencyEnabled();
        this.divestAllowed = portfolio.getInvestmentType().divest()
                && !getClient().getSettings().getConfig().getFlags().isDivestDisabled();
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ModelInvestments_" + this.getId()));
        this.runAsync(new PlanInvestmentTask(this, allocations));
    }

    /**
     * A null model means the holdings could not be loaded, which schedules the update task
     * instead; once that task is scheduled, further results are dropped.
     */
    private void onHoldingsLoaded(AccountModel accountModel) {
        if (accountModel == null) {
            this.scheduleUpdate();
            return;
        }
        if (this.isUpdateScheduled()) {
            return;
        }
        for (AccountPosition position : accountModel.getTransfers()) {
            if (position.getSecType() != SecType.CASH) {
                // A later position with the same symbol and account overwrites the earlier
                // quantity.
                PositionKey orderKey = new PositionKey(position.getSymbol(), position.getAccount().getId());
                this.quantities.put(orderKey, position.getPosition());
            }
        }
        this.pendingSymbols.remove(accountModel.getAccount().getId());
        // Each loaded holding may be the last one batch mode was waiting for, so readiness is
        // checked again here.
        this.flushPending();
    }

    /**
     * Number of plans no longer waiting: with 5 accounts and 2 still waiting, this returns 3.
     */
    public int getPendingCount() {
        return this.accountCount - this.waitingPlans.size();
    }

    /**
     * The flag guarantees the AbortTransactionTask is queued on the Swing event thread at most
     * once per model.
     */
    public void scheduleUpdate() {
        if (this.updateScheduled) {
            return;
        }
        this.updateScheduled = true;
        SwingUtilities.invokeLater(new AbortTransactionTask(this));
    }

    public void setSymbolAccounts(String symbol, Set<Integer> accounts) {
        this.accountsBySymbol.put(symbol, accounts);
    }

    /**
     * The same listener object is registered on the instrument, its tickers and its fields, so
     * removePlan can detach it with the same reference; the instrument is also indexed by its id
     * for getInstrument.
     */
    public void subscribe(Article instrument) {
        if (!this.subscriptions.add(instrument)) {
            return;
        }
        this.instrumentsById.put(instrument.getConid(), instrument);
        instrument.addListener((ArticleListener) this.listener);
        instrument.getTickers().addListener(this.listener, 100);
        instrument.getFields().addListener(GenericTicks.DEFAULT, this.listener);
    }

    /**
     * The request methods share one pattern: the cache loads or reuses the value for the key and
     * the callback is wrapped so results pass through this model first.
     */
    public void requestHoldings(AccountSpec accountId, Callback<AccountModel> callback) {
        this.holdingsCache.get(accountId, this.wrapCallback(callback));
    }

    public void requestBalances(AccountSpec accountId, Callback<PortfolioModel> callback) {
        this.balancesCache.get(accountId, this.wrapCallback(callback));
    }

    public void requestLimits(AccountSpec accountId, Callback<AccountLimits> callback) {
        this.limitsCache.get(accountId, this.wrapCallback(callback));
    }

    public void requestSymbolInfo(String instrument, Callback<ConidRatioMap> callback) {
        this.symbolCache.get(instrument, this.wrapCallback(callback));
    }

    public void requestSymbolDetails(String instrument, Callback<SymbolDetails> callback) {
        this.symbolDetailsCache.get(instrument, this.wrapCallback(callback));
    }

    protected void requestTicks(String instrument, TickDataCallback callback) {
        this.tickCache.get(instrument, this.wrapCallback(callback));
    }

    /**
     * One lookup per currency is created on first use and reused afterwards.
     */
    public CurrencyPairLookup getSymbolEntry(String currency) {
        CurrencyPairLookup cachedEntry = this.symbolEntries.get(currency);
        if (cachedEntry == null) {
            cachedEntry = new CurrencyPairLookup(currency);
            this.symbolEntries.put(currency, cachedEntry);
        }
        return cachedEntry;
    }

    /**
     * The plan is marked finished before it joins activePlans, so the later isDone checks in
     * hasNoPendingWork can see it.
     */
    void onPlanCompleted(AccountDataModel accountId, AccountInvestmentPlan orderPlan) {
        orderPlan.markFinished();
        this.activePlans.add(orderPlan);
        this.waitingPlans.remove(accountId);
        ChartUtils.log("I%s-%s plan completed and waiting %s", new Object[]{this.instanceId, accountId.getId(), this.waitingPlans});
        this.portfolio.notifyPlanCompleted();
        // A single investment is transmitted as soon as every plan has finished.
        if (this.getInvestmentType() == PortfolioPageModelsSupport.InvestmentType.SingleInvest
                && this.waitingPlans.isEmpty()
                && !this.hasActivePlans()) {
            this.dispatcher.aggregate(this.quantities);
            this.transmit(ModelsInvestmentInstance.ActionType.Transmit);
            this.portfolio.notifyUpdate();
            return;
        }
        this.flushPending();
    }

    /**
     * Fills enter the aggregator as each plan reports them, but nothing is aggregated until
     * flushPending finds no pending work.
     */
    public void onPlanReady(AccountInvestmentPlan orderPlan) {
        this.dispatcher.insertOrders(orderPlan.getFills());
        this.flushPending();
    }

    /**
     * May run many times; each pass aggregates the current quantities map again and notifies the
     * portfolio.
     */
    private void flushPending() {
        if (!this.hasNoPendingWork()) {
            return;
        }
        this.dispatcher.aggregate(this.quantities);
        this.portfolio.notifyUpdate();
    }

    /**
     * True while any plan is still waiting or any active plan has orders.
     */
    public boolean hasActivePlans() {
        if (!this.waitingPlans.isEmpty()) {
            return true;
        }
        for (AccountInvestmentPlan investmentModel2 : this.activePlans) {
            if (investmentModel2.hasOrders()) {
                return true;
            }
        }
        return false;
    }

    // True once no plan is waiting, in batch mode all holdings have arrived, and every plan is done.
    private boolean hasNoPendingWork() {
        // Outside batch mode the pending set is not consulted, so missing holdings do not hold
        // back aggregation.
        if (!this.waitingPlans.isEmpty()) {
            return false;
        }
        if (this.batchMode && !this.pendingSymbols.isEmpty()) {
            return false;
        }
        for (AccountInvestmentPlan investmentModel2 : this.activePlans) {
            if (!investmentModel2.isDone()) {
                return false;
            }
        }
        return true;
    }

    public boolean isDispatching() {
        return this.dispatcher.isAggregated();
    }

    /**
     * If the executor is already shut down the ActionNotifyTask is dropped, yet transmitStarted
     * stays true and the portfolio has already been told that sending started.
     */
    public void transmit(ModelsInvestmentInstance.ActionType action) {
        if (this.transmitStarted) {
            return;
        }
        this.transmitStarted = true;
        this.portfolio.notifyTransmitStarted();
        this.runAsync(new ActionNotifyTask(this, action));
    }

    /**
     * A null plan removes nothing, so it just tears down when no plans remain; otherwise teardown
     * happens only on removal of the last plan.
     */
    public void removePlan(AccountInvestmentPlan plan, ModelsInvestmentInstance.ActionType action) {
        this.activePlans.remove(plan);
        if (!this.activePlans.isEmpty()) {
            return;
        }
        // Orders are committed with the action before listeners are removed and the executor
        // stops, so later runAsync calls are ignored.
        this.dispatcher.commitOrders(action);
        for (Article instrument : this.subscriptions) {
            instrument.getFields().removeListener(this.listener);
            instrument.getTickers().removeListener(this.listener);
            instrument.removeListener(this.listener);
        }
        this.subscriptions.clear();
        this.planner.clear();
        this.executor.shutdown();
    }

    /**
     * Passing Double.MAX_VALUE as the default means an unknown price is returned as
     * Double.MAX_VALUE and not cached.
     */
    public double getPrice(Article instrument) {
        return this.computePrice(instrument, Double.MAX_VALUE);
    }

    // Double.MAX_VALUE marks an unknown price; such prices are not cached.
    public double computePrice(Article instrument, double defaultPrice) {
        // A cached price wins over the default given: after computePrice(x, 10.0) caches a price
        // derived from 10.0, getPrice(x) returns that same value.
        if (this.priceCache.containsKey(instrument.getConid())) {
            return this.priceCache.get(instrument.getConid()).doubleValue();
        }
        // Subscribing before reading the snapshot ensures later ticks for the instrument reach the
        // model's listener.
        this.subscribe(instrument);
        double price = instrument.getSnapshot().getLastPrice();
        if (price == Double.MAX_VALUE) {
            price = instrument.getSnapshot().getFallbackSnapshot().getValue();
        }
        if (price == Double.MAX_VALUE) {
            price = defaultPrice;
        }
        // Example: no last price, no fallback and a default of 10.0 gives 10.0, which then goes
        // through the market rules and precision rounding and is cached.
        if (price != Double.MAX_VALUE) {
            MarketRules rules = instrument.getRules();
            if (rules != null) {
                price = rules.adjustPrice(price);
            }
            price = getTraderSettings().roundToPrecision(price, instrument.getPrecision());
            this.priceCache.put(instrument.getConid(), price);
        }
        return price;
    }

    /**
     * Executions are collected by the DeferredListUpdater; requestExecutions reads from the same
     * updater.
     */
    public void addExecution(TransferRequest execution) {
        this.planner.addItem(execution);
    }

    public void requestExecutions(Callback<List<TransferRequest>> callback) {
        this.planner.requestItems(callback);
    }

    /**
     * Account ids are gathered from the client directory for every instrument registered under the
     * symbol; with none, the callback gets empty details at once, otherwise the symbol info is
     * requested and AccountAllocationCallback continues with a fresh map.
     */
    private void fetchSymbolDetails(String instrument, Callback<SymbolDetails> callback) {
        SymbolDetails details = new SymbolDetails();
        Set accountIds = new HashSet<>();
        for (Integer instrumentId : this.accountsBySymbol.get(instrument)) {
            accountIds.addAll(getClient().getDirectory().getAccountsFor(this.getInstrument(instrumentId)));
        }
        if (accountIds.isEmpty()) {
            callback.execute(details);
            return;
        }
        HashMap orderIds = new HashMap<>();
        this.requestSymbolInfo(instrument, new AccountAllocationCallback(this, orderIds, accountIds, callback, details, instrument));
    }

    /**
     * With no model for the symbol the callback gets an empty ratio map right away.
     */
    private void fetchSymbolInfo(String instrument, Callback<ConidRatioMap> callback) {
        ConidRatioMap ratios = new ConidRatioMap();
        Model model = (Model) getClient().getModelManager().getModels().get(instrument);
        if (model == null) {
            callback.execute(ratios);
            return;
        }
        Set instrumentIds = new HashSet<>(model.getRatios().keySet());
        Set<Integer> symbolAccounts = this.accountsBySymbol.get(instrument);
        // Only ids present both in the model's ratios and in the symbol's set stay; the loop below
        // then drops those whose article fails the stock and local-symbol test.
        instrumentIds.retainAll(symbolAccounts);
        Iterator iterator = instrumentIds.iterator();
        while (iterator.hasNext()) {
            Article article = this.getInstrument((Integer) iterator.next());
            if (article.getSecType() != SecType.STK || !symbolAccounts.contains(article.getLocalSymbol())) {
                iterator.remove();
            }
        }
        if (instrumentIds.isEmpty()) {
            callback.execute(ratios);
            return;
        }
        HashSet resolvedIds = new HashSet<>();
        ArrayList sizers = new ArrayList<>();
        for (Object instrumentId : instrumentIds) {
            sizers.add(new ContractSizer(this, (Integer) instrumentId));
        }
        // One ContractSizer per remaining id; the tick request for the symbol continues in
        // LightweightAccountRequest, which completes the callback with the ratios.
        this.requestTicks(instrument, new LightweightAccountRequest(this, resolvedIds, callback, ratios, sizers));
    }

    /**
     * After removePlan shuts the executor down, tasks are silently dropped rather than rejected.
     */
    public void runAsync(Runnable runnable) {
        if (this.executor.isShutdown()) {
            return;
        }
        this.executor.execute(runnable);
    }

    protected <T> Callback<T> wrapCallback(Callback<T> callback) {
        return new AbstractCallback<T>(this, callback);
    }

    /**
     * The result is built once per account name and not refreshed later; it holds open orders with
     * a non-zero flag on the default exchange, grouped by instrument id, subscribing each
     * instrument the first time it appears.
     */
    public HashMap<Integer, List<Order>> getGroupsBySymbol(String accountName) {
        HashMap<Integer, List<Order>> groups = this.groupsBySymbol.get(accountName);
        if (groups == null) {
            groups = new HashMap<>();
            Iterator iterator = getClient().getOrders().getAll().iterator();
            while (iterator.hasNext()) {
                Order order = (Order) iterator.next();
                if (order.isOpen()
                        && order.getFlag() != 0
                        && accountName.equals(order.getAccount().getName())
                        && order.getExchange().equals(getTraderSettings().getDefaultExchange())) {
                    if (!groups.containsKey(order.getConid())) {
                        groups.put(order.getConid(), new ArrayList<>());
                        this.subscribe(order.getArticle());
                    }
                    // Two matching open orders on one instrument give a single subscribe call and
                    // one list of two orders.
                    groups.get(order.getConid()).add(order);
                }
            }
            this.groupsBySymbol.put(accountName, groups);
        }
        return groups;
    }

    /**
     * The value of the account, from its holdings priced; the callback gets it keyed by the
     * account, or no value when the holdings could not be had.
     */
    public void requestAccountValues(final AccountSpec account, final Callback<AccountValues> callback) {
        this.requestBalances(account, new Callback<PortfolioModel>() {
            @Override
            public void execute(PortfolioModel value) {
                AccountValues values = new AccountValues();
                // With no balances the callback still runs, receiving values without this account.
                if (value != null) {
                    values.put(account, value.getTotalValue());
                }
                callback.execute(values);
            }
        });
    }

    /** The orders the investment's plans have made so far. */
    public List<Order> getOrders() {
        List<Order> orders = new ArrayList<Order>();
        for (AccountInvestmentPlan plan : new ArrayList<AccountInvestmentPlan>(this.activePlans)) {
            orders.addAll(plan.getFills());
        }
        return orders;
    }

    /** Carries out the action for the account's plan alone: commit, hold or cancel its orders. */
    public void executeFor(AccountSpec account, ModelsInvestmentInstance.ActionType action) {
        // Each matching plan's action runs on the model's executor rather than the caller's
        // thread, so nothing happens once the executor is shut down.
        for (final AccountInvestmentPlan plan : new ArrayList<AccountInvestmentPlan>(this.activePlans)) {
            if (plan.getAccount().equals(account)) {
                this.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        plan.executeAction(action);
                    }
                });
            }
        }
    }

    /** Whether the account still has a plan in the investment. */
    public boolean hasPlan(AccountSpec account) {
        for (AccountInvestmentPlan plan : this.activePlans) {
            if (plan.getAccount().equals(account)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the investment: the plans still waiting are dropped and the active ones cancelled, so
     * their orders are not sent.
     */
    void abort(String reason) {
        ChartUtils.err("I" + this.instanceId + " " + reason);
        this.waitingPlans.clear();
        // With no active plans, removePlan(null, ...) runs the teardown directly, since removing
        // null changes nothing and the list is already empty.
        if (this.activePlans.isEmpty()) {
            this.removePlan(null, ModelsInvestmentInstance.ActionType.Cancel);
        }
        // Iterates a copy because removePlan removes from activePlans; the last removal commits
        // with Cancel and tears the model down.
        for (AccountInvestmentPlan plan : new ArrayList<AccountInvestmentPlan>(this.activePlans)) {
            this.removePlan(plan, ModelsInvestmentInstance.ActionType.Cancel);
        }
        this.portfolio.notifyUpdate();
    }

    /** Done: transmitted, and every plan has been committed, held or cancelled. */
    boolean isCompleted() {
        return this.transmitStarted && this.activePlans.isEmpty() && this.waitingPlans.isEmpty();
    }

    /** Whether the accounts of an investment start chosen: where allocation is enabled. */
    static boolean isEnabled(jclient.Settings settings) {
        return settings != null && settings.isAllocationEnabled();
    }

    /** ... or where orders are allocated by themselves. */
    static boolean isAllowed(jclient.Settings settings) {
        return settings != null && settings.autoAllocate();
    }

    // Accessors for the package's helper classes.

    static void fetchSymbolInfo(InvestmentModel model, String instrument, Callback callback) {
        model.fetchSymbolInfo(instrument, callback);
    }

    static void fetchSymbolDetails(InvestmentModel model, String instrument, Callback callback) {
        model.fetchSymbolDetails(instrument, callback);
    }

    static boolean isUpdateScheduled(InvestmentModel model) {
        return model.updateScheduled;
    }

    static boolean isTransmitStarted(InvestmentModel model) {
        return model.transmitStarted;
    }

    static AppContext appContext() {
        return getClient();
    }

    static Cache getHoldingsCache(InvestmentModel model) {
        return model.holdingsCache;
    }

    static LinkedList getWaitingPlans(InvestmentModel model) {
        return model.waitingPlans;
    }

    static boolean isBatchMode(InvestmentModel model) {
        return model.batchMode;
    }

    static Set getPendingSymbols(InvestmentModel model) {
        return model.pendingSymbols;
    }

    static void onHoldingsLoaded(InvestmentModel model, AccountModel accountModel) {
        model.onHoldingsLoaded(accountModel);
    }

    static PortfolioContext getPortfolio(InvestmentModel model) {
        return model.portfolio;
    }

    static LinkedList getActivePlans(InvestmentModel model) {
        return model.activePlans;
    }

    static int getId(InvestmentModel model) {
        return model.instanceId;
    }

    static InvestmentModel getTransactionOf(InvestmentModel model) {
        return model;
    }

    static boolean isCompletedOf(InvestmentModel model) {
        return model.isCompleted();
    }

    /** The listeners of the investment's actions: its active plans, which carry them out. */
    static List<InvestmentActionListener> getActionListenersOf(InvestmentModel model) {
        // Each listener holds the plan it was made for; plans added to activePlans after this call
        // are not included.
        List<InvestmentActionListener> listeners = new ArrayList<InvestmentActionListener>();
        for (final AccountInvestmentPlan plan : model.activePlans) {
            listeners.add(new InvestmentActionListener() {
                @Override
                public void onAction(ModelsInvestmentInstance.ActionType type) {
                    plan.executeAction(type);
                }
            });
        }
        return listeners;
    }
}
