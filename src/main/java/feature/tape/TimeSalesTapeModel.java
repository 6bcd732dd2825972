package feature.tape;

import com.ib.chart.timesales.TapeState;
import com.ib.chart.timesales.columns.TapeColumns;

import feature.customspread.CustomSpread;
import feature.mdbuttons.ContractRecordSubscriptions;
import feature.mdbuttons.ContractTracker;
import feature.mdbuttons.MarketDataButtons;
import feature.mdbuttons.MarketDataButtonsModel;
import feature.mdbuttons.MarketDataSubscription;

import torlerel.TorleRelSources;

import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractListener;
import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;
import jclient.record.FeedListener;
import jclient.record.KeepAlivePreference;
import jclient.record.PermissionsListener;
import jclient.record.TapeDataSource;

import jhmds.settings.ColumnDescription;
import jhmds.settings.TapeColumnIds;
import jhmds.settings.TapeColumnMode;

import jmarketrules.MarketRules;

import belvalio.chart.ChartSettings;
import belvalio.chart.SettingKey;

import jutils.ChartUtils;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabContractModel;
import veldaren.wintab.WintabListenerSupport;

import trader.common.data.DataChangeListener;
import trader.configuration.ConfigListener;

import obtator.trader.common.Disposable;

/**
 * Data model for Time&Sales tape.
 * 
 */
public class TimeSalesTapeModel implements WintabContractModel, WintabListenerSupport,
        Disposable {
    ////////////////////////////////////////////////////////////////////////////
    //
    // Static helpers
    //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * @return Global application context
     */
    private static AppContext getApi() {
        // Every registry, service and feature lookup in this model goes through this shared
        // instance.
        return AppContext.getInstance();
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    ////////////////////////////////////////////////////////////////////////////
    /** Columns of the tape */
    private final TapeColumns columns;

    /** Active contract displayed by the tape */
    private Article contract;
    /**
     * Set in setChartSettings. It is true when the configured contract's descriptor is not
     * available, or when a custom spread is defined but invalid.
     */
    private boolean unavailable; // Configured contract is unavailable

    /** Time zone to be displayed */
    private TimeZone timeZone;

    /** Flag to track if model is live */
    private boolean observing;

    /** Type of columns which are currently used. */
    private TapeColumnMode usedColumns;

    /** Whether the first identity column is configured */
    private boolean hasFirstIdentityColumn;

    /** Whether the second identity column is configured */
    private boolean hasSecondIdentityColumn;

    /** Tape state flag */
    private TapeState tapeState = TapeState.INITIAL;

    /**
     * Used with tapeState in refreshSubscription. While true, the market data subscription is
     * switched off.
     */
    private boolean waitingForData;

    /** Contract used instead of {@link #contract} when set */
    private Article pendingContract;

    /** Configured chart settings */
    private ChartSettings chartSettings;

    /** Settings actually rendered, if set */
    private ChartSettings activeChartSettings;

    /** Custom spread of the current settings */
    private CustomSpread customSpread;

    /** Active contract listener to track changes */
    private ContractListener contractListener = new TapeContractListener(this);

    /** Market data subscription to track feed availability */
    private final MarketDataSubscription marketDataSubscription;

    /** Helper class to track observer for contract */
    private ContractTracker marketDataHelper = new ContractTracker();

    /** Tape-specific enabled buttons */
    private final MarketDataButtons tapeButtons;

    /** Listeners collection */
    private final Set<WintabCallback> listeners = new CopyOnWriteArraySet<>(); 

    ////////////////////////////////////////////////////////////////////////////
    //
    // "Get" API
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * @return Contract currently active in tape.
     */
    @Override
    public Article getContract() {
        return contract;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ChartSettings getChartSettings() {
        return chartSettings;
    }

    /**
     * @return pending contract if set, otherwise the active contract
     */
    public Article getActiveContract() {
        // The pending contract takes precedence. The result is null only when both fields are
        // null.
        return pendingContract != null ? pendingContract : contract;
    }

    /**
     * @return Active settings being drawn
     */
    public ChartSettings getActiveChartSettings() {
        // Falls back to the configured settings until rendered settings are stored.
        // setChartSettings clears them on every change.
        return activeChartSettings != null ? activeChartSettings : chartSettings;
    }

    /**
     * @return {@code true} when tape is subscribed to data.
     */
    @Override
    public boolean isObserving() {
        return observing;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public TapeDataSource getDataProvider() {
        // dataProvider is declared further down, but field initializers run before any constructor
        // body, so it is never null here.
        return dataProvider;
    }

    /**
     * @return actual subscription to data feed
     */
    public MarketDataSubscription getMarketDataSubscription() {
        return marketDataSubscription;
    }

    public MarketDataButtonsModel getTapeButtons() {
        return tapeButtons;
    }

    public TapeColumns getColumns() {
        return columns;
    }

    /**
     * @return columns type which are currently used to render tape
     */
    public TapeColumnMode getUsedColumns() {
        return usedColumns;
    }

    /**
     * @return {@code true} when any identity column is configured for tape
     */
    public boolean hasIdentityColumns() {
        return hasFirstIdentityColumn || hasSecondIdentityColumn;
    }

    /**
     * @return {@code true} when contract is unavailable. It means configured contract can't be
     *         shown currently.
     */
    public boolean isUnavailable() {
        return unavailable;
    }

    /**
     * @return current tape state
     */
    public TapeState getTapeState() {
        return tapeState;
    }

    public boolean isWaitingForData() {
        return waitingForData;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Construction
    //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     */
    public TimeSalesTapeModel() {
    	this(new TapeColumns());
    }
    
    /**
     * Field initializers such as configListener, permissionsListener and feedListener have already
     * run, so the listeners registered below are non-null. columns must be assigned before
     * initColumns reads it. The subscription must exist before TapeButtons receives it.
     */
    public TimeSalesTapeModel(TapeColumns columns) {

    	this.columns = columns;    	
        timeZone = TimeZone.getDefault();

        initColumns();
        marketDataSubscription = new MarketDataSubscription(MarketDataType.TOP,
                KeepAlivePreference.CACHE_IS_OK, false);
        tapeButtons = new TapeButtons(this, marketDataSubscription);

        getApi().getConfigRegistry().addListener("Time-Sales", configListener);
        getApi().getServices().getPermissions().addListener(permissionsListener);
        getApi().getServices().getFeedStatus().addListener(feedListener);
    }

    /**
     * @return market rules for the pending contract if set, otherwise for the active contract
     */
    public MarketRules getMarketRules() {
        // Uses Article.isEmpty rather than a null check. An empty pending contract therefore falls
        // back to the active one, and null is returned when both are empty.
        Article c = !Article.isEmpty(pendingContract) ? pendingContract : contract;
        return !Article.isEmpty(c) ? c.getMarketRules() : null;
    }

    /**
     * @return {@code true} when given contract is set and available
     */
    public boolean canUseContract(Article c) {
        return !Article.isEmpty(c) && c.getDescriptor().isAvailable();
    }

    /**
     * Dispose the model
     */
    @Override
    public void destroy() {
        // Removes the same listener instances the constructor registered, under the same
        // "Time-Sales" key.
        getApi().getConfigRegistry().removeListener("Time-Sales", configListener);
        getApi().getServices().getPermissions().removeListener(permissionsListener);
        getApi().getServices().getFeedStatus().removeListener(feedListener);

        tapeButtons.destroy();
        marketDataSubscription.dispose();
        marketDataHelper.destroy();

        // Only the active contract holds a record subscription. The pending contract only ever
        // gets the contract listener.
        if (!Article.isEmpty(contract)) {
            contract.removeListener(contractListener);
            ContractRecordSubscriptions.unsubscribe(contract, contractSubscriber);
        }
        if (!Article.isEmpty(pendingContract)) {
            pendingContract.removeListener(contractListener);
        }

        listeners.clear();
    }

    /**
     * @return {@code true} if contract should be processed by current tape instance
     */
    @Override
    public boolean acceptsContract(Article contract) {
        // Compares by identity, not equals. An empty argument is accepted only when the tape
        // itself has no contract.
        return !Article.isEmpty(contract) ? contract == getContract()
                : Article.isEmpty(getContract());
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // "Set" API
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Obsolete, only reports an error.
     * 
     * @param contract
     *            ignored
     */
    @Override
    public void setContract(Article contract) {
        ChartUtils.logError("Shouldn't be called. Now only contract() is supported",
                new Exception("Obsolete method is called"));
    }

    /**
     * @param settings
     *            new settings, {@code null} means empty settings
     */
    @Override
    public void setChartSettings(final ChartSettings settings) {
        // null becomes ChartSettings.EMPTY. Settings equal to the current ones return here without
        // resetting state or firing events.
        ChartSettings settings0 = settings == null ? ChartSettings.EMPTY : settings;
        if (chartSettings == null) {
            chartSettings = settings0;
        } else if (!chartSettings.equals(settings0)) {
            chartSettings = settings0;
        } else {
            return;
        }

        // The CUSTOM_SPREAD value must be a CustomSpread, otherwise this cast throws.
        final CustomSpread newSpread = (CustomSpread) chartSettings.get(SettingKey.CUSTOM_SPREAD);
        Article selectedContract = Article.EMPTY;
        if (newSpread == null) {
            { // Custom Spread not used
              // Restricted contracts need the extended tape feature
                final Article newContract = (Article) chartSettings.get(SettingKey.CONTRACT);
                // chartSettings has already been replaced at this point. Returning here keeps the
                // previous contract, listeners and state alongside the new settings.
                if (newContract != null
                        && !Article.isEmpty(newContract) && newContract.isRestricted()) {
                    if (!getApi().getFeatures().isExtendedTapeEnabled()) {
                        return;
                    }
                }

                // An unavailable contract is replaced by Article.EMPTY, so no listener or record
                // subscription is attached to it.
                unavailable = !Article.isEmpty(newContract) && !newContract.getDescriptor().isAvailable();
                selectedContract = unavailable ? Article.EMPTY : newContract;
            }
        } else { // Custom Spread is used.
            // Custom spreads need the extended tape feature, just as restricted contracts do.
            if (!getApi().getFeatures().isExtendedTapeEnabled()) {
                return;
            }
            // An undefined spread counts as usable. Only a defined but invalid one marks the tape
            // unavailable. In this branch the contract stays Article.EMPTY.
            final boolean ok = !newSpread.isDefined()
                    || newSpread.isValid();
            unavailable = !ok;
        }

        // Remove listener from the old model if contract exists.
        if (!Article.isEmpty(contract)) {
            // Detaching must happen before the contract field is overwritten, because afterwards
            // this reference is lost.
            contract.removeListener(contractListener);
            ContractRecordSubscriptions.unsubscribe(contract, contractSubscriber);
        }

        // Remove listener from pending contract if any
        if (!Article.isEmpty(pendingContract)) {
            pendingContract.removeListener(contractListener);
        }

        // Pass the previous custom spread listener to the old spread
        if (!CustomSpread.isNull(customSpread)) {
            // The old spread receives previousSpreadListener before customSpread is replaced
            // below.
            customSpread.addListener(previousSpreadListener);
        }

        // Update fields
        customSpread = newSpread;
        contract = selectedContract;
        // Clearing these makes getActiveContract and getActiveChartSettings fall back to the new
        // contract and settings.
        pendingContract = null;
        activeChartSettings = null;

        // Add listener to the new custom spread
        if (customSpread != null) {
            customSpread.addListener(customSpreadListener);
        }

        if (!Article.isEmpty(contract)) {

            contract.addListener(contractListener);
            ContractRecordSubscriptions.subscribe(contract, contractSubscriber);
        }
        // The tracker is updated even when the new contract is empty.
        marketDataHelper.setContract(contract);

        // INITIAL makes refreshSubscription treat the contract as not yet usable until the state
        // moves on.
        tapeState = TapeState.INITIAL;
        waitingForData = false;
        timeZone = TimeZone.getDefault();

        // CONTRACT always fires. RENDERED_CONTRACT fires here only when no validation is required.
        fireEvent(TapeEvent.Type.CONTRACT);
        if (!TapeView.requiresValidation(chartSettings)) {
            activeChartSettings = chartSettings;
            fireEvent(TapeEvent.Type.RENDERED_CONTRACT);
            return;
        }

        // An empty contract that would need validation gets neither a validation request nor a
        // RENDERED_CONTRACT event.
        if (Article.isEmpty(contract)) {
            return;
        }
        // Captured so the callback keeps the contract that was sent for validation, even if a
        // later settings change replaces contract.
        final Article renderedContract = contract;
        // validate contract
        getApi().getServices().getContractValidator().validate(contract,
                new ContractCheckCallback(this, renderedContract));
    }

    /**
     * handleRes runs synchronously when tick sources are disabled, when the contract needs none,
     * or when one already exists. Otherwise it runs from the request callback, so callers must
     * handle both cases.
     */
    private void ensureTickSource(final Article c, final Runnable handleRes) {
        if (!getApi().getFeatures().isTickSourceEnabled() || !c.getDescriptor().requiresTickSource()) {
            handleRes.run();
            return;
        }
        final TorleRelSources mdSource = getApi().getServices().getTickSources();

        if (mdSource.get(c) != null) {
            handleRes.run();
            return;
        }

        mdSource.request(c, new TickSourceCallback(this, c, mdSource, handleRes));
    }

    /**
     * Sets time zone for tape
     * 
     * @param timeZone
     *            new time zone
     */
    public void setTimeZone(TimeZone timeZone) {
        // A time zone equal to the current one fires no TIME_ZONE event.
        if (ChartUtils.equal(this.timeZone, timeZone)) {
            return;
        }
        this.timeZone = timeZone;
        fireEvent(TapeEvent.Type.TIME_ZONE);
    }

    /**
     * Set observing status.
     * 
     * @param observing
     *            new status
     */
    @Override
    public void setObserving(final boolean observing) {
        // The change is deferred through runLater, so isObserving can still return the old value
        // right after this call.
        ChartUtils.runLater(new ObservingUpdateTask(this, observing));
    }

    private void applyObserving(boolean observing) {

        // Listeners are notified directly and only when the status really changes. Repeated calls
        // with the same value are silent.
        boolean tapeModelChanged = this.observing != observing;

        this.observing = observing;

        if (tapeModelChanged) {
            notifyListeners(TapeEvent.Type.OBSERVING_STATUS);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Reactions on dimensions
    //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Selects the column mode and identity column flags from the configured columns
     */
    protected void initColumns() {
        { // Key columns
            // The first mode in IDENTITY_SEQUENCE wins. A mode with no identity columns matches
            // unconditionally. If no mode matches, usedColumns stays null.
            usedColumns = null;

            final TapeColumnMode[] id2c = TapeColumnMode.IDENTITY_SEQUENCE;
            for (final TapeColumnMode flag : id2c) {

                final ColumnDescription[] columns = flag.identityColumns();
                if (columns == null) {
                    usedColumns = flag;
                    break;
                }

                if (this.columns.containsAll(columns)) {
                    usedColumns = flag;
                    break;
                }

                if (usedColumns != null) {
                    break;
                }
            }
        }
        {
            // These flags are computed independently of the chosen mode.
            hasFirstIdentityColumn =
                    this.columns.contains(TapeColumnIds.FIRST_IDENTITY_COLUMN);
            hasSecondIdentityColumn =
                    this.columns.contains(TapeColumnIds.SECOND_IDENTITY_COLUMN);
        }
    }

    /**
     * Handle configuration update
     */
    protected void onConfigUpdated() {

        // The columns are reloaded before initColumns so it sees the new configuration. The
        // previous values are saved so the change can be detected.
        this.columns.reload();
        final TapeColumnMode currentUsedColumn = usedColumns;
        final boolean currentHasFirst = hasFirstIdentityColumn;
        final boolean currentHasSecond = hasSecondIdentityColumn;
        initColumns();
        // Two options for setting change: resize and simple.
        fireEvent(TapeEvent.Type.CONFIGURATION_RESIZE);
        fireEvent(TapeEvent.Type.CONFIGURATION);
        if (currentUsedColumn != usedColumns // identity columns have changed
            || currentHasFirst != hasFirstIdentityColumn // first identity column has changed
            || currentHasSecond != hasSecondIdentityColumn) {// second identity column has changed
            fireEvent(TapeEvent.Type.COLUMN_MODE);
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////
    //
    // Feed subscription
    //
    //////////////////////////////////////////////////////////////////////////////

    /**
     * Depending on the current state and observation request properly subscribe/unsubscribe
     * market data.
     */
    private void refreshSubscription() {
        // Uses the pending contract when one is set.
        final Article contract = getActiveContract();

        final boolean validContract =
                contract != null && tapeState != TapeState.INITIAL;

        // With no usable contract and no active subscription, there is nothing to switch.
        if (!validContract && !marketDataSubscription.isActive()) {
            if (contract == null) {
                marketDataSubscription.setActive(false);
            }
            return;
        }

        final boolean observing = marketDataSubscription.isActive();

        // Data is not requested while the tape is INITIAL or waiting for data. An already active
        // subscription is turned off in that case.
        final boolean needData = tapeState == TapeState.INITIAL
                || waitingForData;

        if (!needData) {
            if (!observing) {
                // The contract is set only when activating. A subscription that is already active
                // keeps its current contract.
                marketDataSubscription.setContract(contract);
                marketDataSubscription.setActive(true);
            }
        } else if (observing) {
            marketDataSubscription.setActive(false);
        }
    }

    
    
    //////////////////////////////////////////////////////////////////////////////
    //
    // Listeners
    //
    //////////////////////////////////////////////////////////////////////////////
    @Override
    public void addListener(WintabCallback listener) {
        // The set is a CopyOnWriteArraySet, so duplicate listeners are ignored. notifyListeners
        // iterates a snapshot, so listeners may add or remove themselves while being notified.
        listeners.add(listener);
    }

    @Override
    public void removeListener(WintabCallback listener) {
        listeners.remove(listener);
    }

    /** Data source to provide tape contents according to custom spread settings */
    private final TapeDataSource dataProvider = new TapeDataProvider(this);

    //////////////////////////////////////////////////////////////////////////////

    /** Tracks configuration update */
    private final ConfigListener configListener = new TapeConfigListener(
            this);

    //////////////////////////////////////////////////////////////////////////////
    //
    // Tape notifications
    //
    //////////////////////////////////////////////////////////////////////////////

    /** Tasks which fires model events */
    private final Runnable delayedAction = new DelayedActionTask(this);

    //////////////////////////////////////////////////////////////////////////////

    /**
     * Schedules notification of the listeners about the given event.
     */
    public void fireEvent(TapeEvent.Type eventType) {
        // Delivery is deferred through runLater. notifyListeners is the synchronous path.
        ChartUtils.runLater(new FireEventTask(this, eventType));
    }

    private void notifyListeners(TapeEvent.Type eventType) {
        // All listeners receive the same event instance.
        final TapeStateEvent event = new TapeStateEvent(this, eventType);
        for (final WintabCallback listener : listeners) {
            listener.onStateChanged(event);
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // 
    // Observe contract
    //
    //////////////////////////////////////////////////////////////////////////////

    private final AccessLevelChangeListener<RecordIds> contractSubscriber =
            new ContractRecordListener(this);

    //////////////////////////////////////////////////////////////////////////////
    // 
    // Permissions
    //
    //////////////////////////////////////////////////////////////////////////////

    private final PermissionsListener permissionsListener =
            new TapePermissionsListener(
                    this);

    //////////////////////////////////////////////////////////////////////////////
    // 
    // Feed availability
    //
    //////////////////////////////////////////////////////////////////////////////
    private final FeedListener feedListener = new TapeFeedListener(this);

    //////////////////////////////////////////////////////////////////////////////
    // 
    // Custom spread model
    //
    //////////////////////////////////////////////////////////////////////////////
    private final DataChangeListener customSpreadListener =
            new CustomSpreadListener(this);

    /**
     * Attached to the outgoing spread in setChartSettings.
     */
    private final DataChangeListener previousSpreadListener =
            new PreviousSpreadListener(this);    

    //////////////////////////////////////////////////////////////////////////////
    // 
    // Accessors for the helper classes
    //
    //////////////////////////////////////////////////////////////////////////////
    static void refreshSubscription(TimeSalesTapeModel model) {
        model.refreshSubscription();
    }

    /**
     * These static accessors let helper classes in the package reach private state. The setters
     * return the assigned value.
     */
    static TapeState setTapeState(TimeSalesTapeModel model, TapeState state) {
        model.tapeState = state;
        return state;
    }

    static TapeState getTapeState(TimeSalesTapeModel model) {
        return model.tapeState;
    }

    static boolean setWaitingForData(TimeSalesTapeModel model, boolean waitingForData) {
        model.waitingForData = waitingForData;
        return waitingForData;
    }

    static Runnable getDelayedAction(TimeSalesTapeModel model) {
        return model.delayedAction;
    }

    static TapeDataSource getDataProvider(TimeSalesTapeModel model) {
        return model.dataProvider;
    }

    static AppContext getAppContext() {
        return getApi();
    }

    static ContractListener getContractListener(TimeSalesTapeModel model) {
        return model.contractListener;
    }

    static boolean isWaitingForData(TimeSalesTapeModel model) {
        return model.waitingForData;
    }

    static Article getContract(TimeSalesTapeModel model) {
        return model.contract;
    }

    static Article setPendingContract(TimeSalesTapeModel model, Article pendingContract) {
        model.pendingContract = pendingContract;
        return pendingContract;
    }

    static Article getPendingContract(TimeSalesTapeModel model) {
        return model.pendingContract;
    }

    static ChartSettings setActiveChartSettings(TimeSalesTapeModel model, ChartSettings settings) {
        model.activeChartSettings = settings;
        return settings;
    }

    static void ensureTickSource(TimeSalesTapeModel model, Article contract, Runnable handleRes) {
        model.ensureTickSource(contract, handleRes);
    }

    static void applyObserving(TimeSalesTapeModel model, boolean observing) {
        model.applyObserving(observing);
    }

    static void notifyListeners(TimeSalesTapeModel model, TapeEvent.Type eventType) {
        model.notifyListeners(eventType);
    }
}
