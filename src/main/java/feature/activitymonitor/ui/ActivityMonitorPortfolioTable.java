/*
 * Keeps the activity monitor's portfolio positions as table rows and keeps them current as the
 * portfolio changes. Position changes are wrapped as events in a bounded queue of 50, and the
 * queue's handler passes them on one at a time. Each event adds, removes or marks a row and sets
 * the dirty flag. A later pass either asks for a full refresh or fires one table change for
 * everything that built up. Rows are either a flat list, placed in sort order or appended, or
 * children of group rows, depending on the grouping in ActivityMonitorConfig. Sort, grouping and
 * category settings are written back to that config, which is read again on each use. The static
 * package methods give helper listeners access to private state, and destroy undoes what the
 * constructor and row creation registered.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.activitymonitor.ActivityMonitorView;

import feature.combo.position.ComboPositions;

import jalrotor.AccountInfo;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.SecTypeCategory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.ChangeListener;

import jclient.Article;
import jclient.BaseTableModel;
import jclient.record.RecordListener;
import jclient.GroupRow;
import jclient.Order;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.ContractDescComparator;
import jcolumn.FieldSet;
import jcolumn.Layout;
import jcolumn.sort.GroupBy;
import jcolumn.sort.GroupByProvider;
import jcolumn.sort.GroupComparator;
import jcolumn.sort.GroupSorter;
import jcolumn.sort.SortEvents;
import jcolumn.sort.SortSupport;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import pelbetec.selection.Context;

import belvalio.event.SettingListener;

import jtable.basic.RowModel;
import jtable.layout.LayoutTableOptions;
import jtable.row.Group;
import jtable.row.TreeRows;

import jutils.ChartUtils;
import jutils.thread.BoundedQueue;
import jutils.thread.Pacer;
import jutils.thread.PacerHandle;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import portfolio.AccountKey;
import portfolio.ComboPositionPanel;
import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioData;
import portfolio.PortfolioItem;
import portfolio.PositionChange;
import portfolio.PortfolioUpdateEvent;
import portfolio.Position;
import portfolio.asset.AccountRow;
import portfolio.asset.AssetRowType;
import portfolio.asset.PositionRow;

import trader.cm.AccountMatcher;
import trader.cm.TradingSession;
import trader.common.data.AccountDataListener;
import trader.configuration.ConfigurationListener;
import trader.configuration.data.ConfigDataListener;

import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

/**
 * Provides a portfolio table for use on the activity monitor panel. 
 */
public class ActivityMonitorPortfolioTable extends BaseTableModel implements portfolio.Refreshable, GroupByProvider, jclient.AccountContext
{ 

    private final ChangeListener configListener = new ConfigChangeListener(this);
    private final ConfigDataListener settingsListener = new ConfigChangeRelay(this);
    private final ConfigurationListener sortListener = new ConfigChangeAdapter(this);
    /**
     * Null unless the combo-positions feature is on at construction; it is registered and removed
     * only under that same feature check.
     */
    private final SettingListener eventListener;
    /**
     * Written by helpers through setPortfolioUpdateOf, possibly from another thread, and read by
     * isRefreshDue.
     */
    private volatile boolean updatePending = false;
    /**
     * Holds at most 50 pending events, drained by PortfolioChangeHandler; destroy stops it.
     */
    private final BoundedQueue<PortfolioUpdateEvent> eventQueue = new BoundedQueue<PortfolioUpdateEvent>(50, new PortfolioChangeHandler(this));
    private final ActivityMonitorView monitor;
    private final ChangeListener portfolioListener = new PortfolioChangeListener(this);
    /**
     * Used for quick follow-up refreshes: scheduled after unsorted inserts, by scheduleRefresh,
     * and on stop while the sorter is continuous.
     */
    private final PacerHandle refreshThrottle = Pacer.create(100, new RefreshRunnable(this) );
    /**
     * Used only after a grouped insert where the group comparator asked for a redraw.
     */
    private final PacerHandle slowRefreshThrottle = Pacer.create(1000, new ConditionalRefreshTask(this));
    private final DelayedRefresher tableRefresher = new DelayedRefresher(this, null);
    private final AccountDataListener accountListener = new ConfigAccountListener(this);
    /**
     * Set by add, remove and change events and cleared by refreshIfNeeded when it fires; a reset
     * event clears it too, because the full refresh replaces those rows.
     */
    private boolean dirty;
    /**
     * While set, onPortfolioChange ignores per-position events; refreshIfNeeded clears it and asks
     * for a full refresh.
     */
    private boolean resetPending;
    /**
     * Matched against each contract by Article.matches in addPosition; changing it refreshes
     * nothing by itself.
     */
    private String filter;
    /**
     * Set when the category hides a position and cleared only by rebuildMosiac.
     */
    private boolean filteredOut;
    private final List<ModelChangeListener> listeners = Collections.synchronizedList(new ArrayList<ModelChangeListener>());
    /**
     * Read by onSortDone to decide on a delayed re-sort; set only through setToggleState.
     */
    private boolean resortPending;
    /**
     * Set by the first portfolio-update event or by a reset; while it is set, later
     * portfolio-update events ask for no refresh.
     */
    private boolean resetFlag;
    private obtator.trader.common.Destroyable subscription;
    /**
     * The forwarder and the pacer are set together by addListener and cleared together by
     * removeListener.
     */
    private TableModelListener recordForwarder;
    private PacerHandle recordPacer;
    /** The records that recordRedraw was added to; destroy removes it from them. */
    private final java.util.Set<jclient.MarketRecord> redrawnRecords = new java.util.concurrent.CopyOnWriteArraySet<jclient.MarketRecord>();
    
    public static final boolean ENABLED = true ;
    // delay before re-sorting, in milliseconds
    public static final int RESORT_DELAY_MS = 1000;
    
    
    @Override
    public boolean isGroupable() {return true;}

    
    @Override
    public Context getSelectionContext() {return Context.ACTIVITY_MONITOR_PORTFOLIO;}

    @Override
    public AccountTableModel getRows() { return (AccountTableModel) super.getRows();}

    
    @Override
    protected RowModel createRows()
    {
        return new TreeRows();
    }
    

    /**
     * Also gates requestRefresh's submission and updateAccount's row handling.
     */
    protected boolean isPortfolioSortContinuous()
    {
        return getConfig().isPortfolioPositionSortContinuous();
    }
    

    @Override
    public boolean isShowCompleted()
    {
        return getConfig().isPortfolioCompletedColor();
    }
    

    @Override
    public boolean isMonitorActive()
    {
        return monitor.isActive();
    }
    

    @Override
    public int getMonitorIndex()
    {
        return monitor.getIndex();
    }
    

    @Override
    public boolean isEditable()
    {
        return false;
    }
    

    @Override
    public boolean isReorderable()
    {
        return false;
    }
    

    @Override
    public boolean isFilterable()
    {
        return false;
    }
    

    @Override
    public boolean isExportable()
    {
        return false;
    }
    

    @Override
    public boolean isTradable()
    {
        return false;
    }
    

    @Override
    public boolean acceptsOrder(Order order)
    {
        return false;
    }
    

    @Override
    protected boolean showsSummary()
    {
        return false;
    }
    

    public String getFilter()
    {
        return filter;
    }
    

    public SecTypeCategory getCategory()
    {
        return getConfig().getCategory();
    }
    

    public boolean isFilteredOut()
    {
        return filteredOut;
    }
    
    @Override
    public GroupBy getGroupBy()
    {
        return getConfig().getGroupBy();
    }
    

    public boolean isAlwaysVisible()
    {
        return true;
    }
    

    public void setFilter(String filter)
    {
        this.filter = filter;
    }
    

    private static TradingSession getSession()
    {
        return getApp().getTradingSession();
    }
    

    private static AccountSpec getAccountSpec()
    {
        return getSession().getAccountSpec();
    }
    

    /**
     * Fetched from the settings service on every call, so each change made through it is seen by
     * all later readers.
     */
    public static ActivityMonitorConfig getConfig()
    {
        return getApp().getServices().getSettings().getActivityMonitorConfig();    
    }
    

    private static Layout configLayout()
    {
        return getConfig().getPositionsLayout();    
    }

    
    private static boolean hasAccountFeature()
    {
        return getApp().getAccountSettings().isAvailable();    
    }
    
    
    public ActivityMonitorPortfolioTable(ActivityMonitorView monitor)
    {
        this(configLayout(), monitor);
    }

    
    protected ActivityMonitorPortfolioTable(Layout layout, ActivityMonitorView monitor)
    {
        super(layout, LayoutTableOptions.DEFAULT, false);

        this.monitor = monitor;
        // Chosen before registerListeners runs, because that method adds this listener when combo
        // positions are on.
        eventListener = getApp().getFeatures().isComboPositionsEnabled() ? new SettingsListener(this) : null;

        registerListeners();     

        ActivityMonitorConfig config = getConfig();
        // A saved value of -1 may switch to column 15, descending, if the column model already has
        // it. The next line then replaces the direction with the saved one.
        setSortColumnId(config.getPositionSortColId());
        setSortAscending(config.isPositionSortAscending());
       
        // A single category with no grouping is given the default grouping; here the config is
        // changed but not saved, unlike in setCategory.
        if (config.getCategory() != SecTypeCategory.ALL
                && config.getGroupBy() == GroupBy.NONE) 
        {
            config.setGroupBy(portfolio.AssetGrouping.DEFAULT_GROUPING);
        }

        // isAlwaysVisible always returns true, so the first refresh depends only on the account
        // feature.
        if (hasAccountFeature() && isAlwaysVisible()) 
        {
            tableRefresher.requestRefresh(false);
        }
    }
    

    public void setCategory(SecTypeCategory category)
    {
        ActivityMonitorConfig config = getConfig();
        // Setting the current category again does nothing and saves nothing.
        if (config.getCategory() == category) 
        {
            return;
        }
        config.setCategory(category);     
        if (config.getCategory() != SecTypeCategory.ALL
                && config.getGroupBy() == GroupBy.NONE) 
        {
            config.setGroupBy(portfolio.AssetGrouping.DEFAULT_GROUPING);
        }
        config.save();
    }
    

    @Override
    protected boolean useAlternateBackground(Component component, TableRow row,
            int rowNum, int colNum, boolean selected)
    {
        // Requires the view to be a PortfolioPositionsTable; any other table type fails the cast.
        boolean suppress = ((PortfolioPositionsTable) getTable()).suppressAlternating();

        if (suppress)
        {
            int rowType = row.getType();
            // Rows of type 15 never alternate while suppression is on.
            if (rowType == 15) 
            {
                return false;
            }
            // Colors are compared by reference, so an equal but separate Color object does not
            // count as the scheme's background.
            if (getApp().getServices().getColorScheme().getBackground() == component.getBackground()
                || getApp().getServices().getColorScheme().getAlternateBackground() == component.getBackground()) 
            {
                return false;
            }
        }

        return super.useAlternateBackground(component, row, rowNum, colNum, selected);
    }
    

    @Override
    public void destroy()
    {
        // After the base teardown, listeners, the queue and both throttles are stopped. The paced
        // listener and recordRedraw are then detached, and the position subscription is destroyed
        // last.
        super.destroy();

        unregisterListeners();
        eventQueue.destroy();
        refreshThrottle.destroy();
        slowRefreshThrottle.destroy();
        removeListener();
        // redrawnRecords holds every record createAssetRow attached recordRedraw to; without this
        // loop the records would keep calling into a destroyed table.
        for (jclient.MarketRecord record : redrawnRecords)
        {
            record.removeListener(recordRedraw);
        }
        if (subscription != null)
        {
            subscription.destroy();
        }
    }
 

    private void onPortfolioChange(PortfolioUpdateEvent event)
    {
        if (isDestroyed()) 
        {
            return;
        }
       
        EventType eventType = event.getType();
        // A reset is handled before the per-position cases, so the same event that sets
        // resetPending is not handled as a position change.
        if (EventType.s_RESET == eventType) 
        {
            resetPending = true;
            resetFlag = true;
            dirty = false;
        }
        if (!resetPending)
        {
            // Only the first portfolio-update event asks for a refresh; once resetFlag is set,
            // further ones are dropped here.
            if (EventType.s_PORTFOLIO_UPDATE == eventType && !resetFlag) 
            {
                resetFlag = true;
                tableRefresher.requestRefresh(false);
            } 
            
            else if (EventType.s_ADD == eventType)
            {
                // fireChange is false, so the table event is delayed until refreshIfNeeded sees
                // dirty. For example, two ADD events followed by a stop yield one
                // fireTableDataChanged.
                addPosition(event.getPosition(), false);
                getChangeTracker().markChanged(event.getPosition());
                notifyModelChanged();
                dirty = true;
            }
            else if (EventType.s_REMOVE == eventType) 
            {
                // The row goes away only if the position is no longer displayable, for example
                // when it is inactive and completed positions are hidden.
                removePosition(event.getPosition());
                getChangeTracker().markChanged(event.getPosition());
                dirty = true;
            }
            else if (event.isPositionChanged()) 
            {
                onPositionChanged(event.getPosition());
                getChangeTracker().markChanged(event.getPosition());
                dirty = true;
            }
        }
    }
    

    private void refreshIfNeeded()
    {
        if (isDestroyed()) 
        {
            return;
        }

        if (resetPending) {
            resetPending = false;
            // A pending reset takes priority; the full refresh replaces the continuous-sort
            // throttle for this pass.
            tableRefresher.requestRefresh(true);
        } else if (getSorter().isContinuous()) 
        {
            refreshThrottle.schedule();
        }
        // Checked even after a reset request, but a reset event has already cleared dirty, so no
        // extra table event fires then.
        if (dirty) 
        {
            dirty = false;
            fireTableDataChanged();
        }
    }
    
    private void requestRefresh(boolean slow)
    {
        // The slow argument is not read; any pending work is cancelled before the continuous-sort
        // action is submitted.
        cancelPending();
        if (isPortfolioSortContinuous()) 
        {
            getApp().getServices().getPortfolioService()
                .submit(new CurrencyMapActionHandler(this));
        }
    }
    

    private void updateAccount(AccountInfo info, boolean update)
    {
        // No row is kept for a missing account or for the account id "BASE".
        if (info == null || ChartUtils.isEqual("BASE", info.getAccountId())) 
        {
            return;
        }
        
        if (!isPortfolioSortContinuous())
        {
            return;
        }
        
        
        TableRow contractRow = getRows().getAccount(info.getAccountId());
        // okForDelete is true when the account is open, or closed while completed rows are shown.
        // True creates a missing row and false removes an existing one. For example, a closed
        // account with completed rows hidden loses its row.
        boolean okForDelete = info.isOpen();
        if (!okForDelete)
        {
            okForDelete = isShowCompleted();
        }
        
        
        
        // If account line item then create it if needed, remove if not
        if (contractRow == null 
                && okForDelete)
        {
            contractRow = new AccountRow(this, new AccountKey(
                    info.getAccountId()),
                                  getAccountSpec(), 
                                  AssetRowType.CONTRACT_ROW,
                                  info.getAccountId()); 
            getRows().appendItem(contractRow);
            // Without update, the caller has to fire the table change itself.
            if (update)
            {
                fireTableDataChanged();
            }
            
            
            
        }
        
        if (contractRow != null 
                && ! okForDelete)
        {
            // need to delete the account
            getRows().remove(contractRow);
            if (update)
            {
                fireTableDataChanged();
            }
        }      
    }    
    

    protected void scheduleRefresh()
    {
        refreshThrottle.schedule();
    }
    

    @Override
    protected boolean isRelevant(PortfolioUpdateEvent event)
    {
        return getApp().getServices().getPortfolioService()
           .isRelevant(event.getKey());
    }
    

    @Override
    public void setSortColumnId(int sortById)
    {
        // With no sort column and column 15 on screen, the table falls back to column 15,
        // descending. The id is stored in the config either way, but not saved.
        if (sortById == -1
                && getColumnModel() != null && getColumnModel().getColumns().contains(15)) 
        {
            sortById = 15;
            setSortAscending(false);
        }
        
        super.setSortColumnId(sortById);
        
        getConfig().setPositionSortColId(sortById);
    }

    
    @Override
    public void setSortAscending(boolean ascending)
    {
        super.setSortAscending(ascending);
        
        getConfig().setPositionSortAscending(ascending);
        // The sorter can still be null during construction; then only the direction is stored.
        if (getSorter() == null)
        {
            return;
        }

        getConfig().setPositionSortContinuous(getSorter().isContinuous());

        getConfig().setPositionSortAbsolute(getSorter().isAbsolute());
    }

    
    private void registerListeners()
    {
        PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener);
        PortfolioType.AWAY.portfolio().addPortfolioListener(portfolioListener);
        getApp().getServices().getColorScheme().addChangeListener(configListener);
        getConfig().addListener(settingsListener);    
        getApp().getServices().addConfigurationListener(sortListener);
        
        // Account listening is set up only in the main instance or while connected;
        // unregisterListeners removes it regardless.
        if (getApp().isMainInstance() 
                || getApp().getConnection().isConnected()) 
        {
            getApp().getSession().addListener(accountListener);
            getApp().getSession().subscribe(accountListener);
        }        
        
        if (getApp().getFeatures().isComboPositionsEnabled())
        {
            getComboPositions().addListener(portfolioListener);
            getApp().getServices().getSettingEvents().addListener(eventListener);
        }
    }
    

    private void unregisterListeners()
    {
        PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
        PortfolioType.AWAY.portfolio().removePortfolioListener(portfolioListener);
        getApp().getServices().getColorScheme().removeChangeListener(configListener);
        getConfig().removeListener(settingsListener);     
        getApp().getServices().removeConfigurationListener(sortListener);
        getApp().getSession().removeListener(accountListener);
        getApp().getSession().unsubscribe(accountListener);
        if (getApp().getFeatures().isComboPositionsEnabled())
        {
            getComboPositions().removeListener(portfolioListener);    
            getApp().getServices().getSettingEvents().removeListener(eventListener);
        }
    }
    

    public void onConfigChanged()
    {
        tableRefresher.requestRefresh(false);
    }
    

    public void rebuildMosiac(boolean originalOrder)
    {
        // The rows are read on the event thread as it paints; the rebuild, which clears them
        // first, runs there too when a timer asks for it.
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
        {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    rebuildMosiac(originalOrder);
                }
            });
            return;
        }
        if (isDestroyed())
        {
            return;
        }
        ChartUtils.log("rebuild mosiac portfolio");
        // The rows are cleared first and filteredOut is reset, because every position is added
        // again by the submitted rebuild. The final data-change event shows the empty table right
        // away.
        reset();
        filteredOut = false;
        getApp().getServices().getPortfolioService()
           .submit(new RebuildRequest(this));
        
        requestRefresh(originalOrder);
        
        
        fireTableDataChanged();
    }
    
    @Override
    public void reset()
    {
        // The base reset does not clear the rows by itself, so clearRows follows it.
        super.reset();
        clearRows();
    }
    

    protected boolean isDisplayable(Position position) 
    {
        // Unsupported positions are never shown; active ones always are; inactive ones only while
        // completed rows are shown.
        if (!ComboPositionPanel.isSupported(position))
        {
            return false;
        }

        if (position.isActive())
        {
            return true;
        }
        return isShowCompleted();
    }
    

    protected TableRow findRow(PortfolioItem position)
    {
        // Rows are keyed by the contract-row identity and looked up through getAccount, so a
        // second position with the same identity finds the existing row.
        String id = getRowIdentity(position);
        return getRows().getAccount(id);        
    }
    

    private TableRow findGroupRow(PortfolioItem position)
    {
        // Uses the grouping's own row type to find the position's group row; called only while a
        // grouping is set.
        String id = getAssetRowType().getIdentity(this, position, getAccountSpec());
        return getRows().getAccount(id);
    }
    

    protected String getRowIdentity(PortfolioItem position)
    {
        return AssetRowType.CONTRACT_ROW.getIdentity(this, position, getAccountSpec());
    }
    

    @SuppressWarnings("unchecked")
    private int insertSorted(TableRow row)
    {
        RowModel model = getRows();
        
        // Starts at the end, so a null comparator or no greater row appends.
        int position = model.size();
        Comparator<TableRow> comparator = getSorter().getComparator();
        if (comparator != null)
        {
            // Linear scan to the first sortable row that sorts after the new one; unsortable rows
            // such as group headers are skipped. Equal rows keep the new row after them. For
            // example, with rows 1, a group header and 3, a new row 2 lands at index 2.
            for (int currentPos = 0; currentPos < model.size(); currentPos++)
            {
                TableRow currentRow = (TableRow) model.get(currentPos);
                if (currentRow.isSortable())
                {
                    if (comparator.compare(currentRow, row) > 0)
                    {
                        position = currentPos;
                        break;
                    }
                }
            }
        }
        
        model.insert(position, row);
        return position;
    }
    

    @SuppressWarnings("unchecked")
    private boolean insertIntoGroup(GroupRow group, TableRow row)
    {
        boolean draw = false;
        AccountTableModel model = getRows();
       
        // Requires the sorter to be a GroupSorter; this path runs only while a grouping is set.
        GroupComparator comparator = ((GroupSorter)getSorter()).getGroupComparator();
        // Same scan as insertSorted, but within the group's children; the result is true if any
        // child compared before the break returned -2.
        int position = group.getChildren().size();
        if (comparator != null)
        {
            for (int currentPos = 0; currentPos < group.getChildren().size(); currentPos++)
            {
                TableRow currentRow = (TableRow) group.getChildren().get(currentPos);
                if (currentRow.isSortable())
                {
                    int ret = comparator.compare(currentRow, row);
                    // -2 counts as equal but asks for a redraw
                    if (ret == -2) {
                        draw = true;
                        ret = 0;
                    }
                    if (ret > 0)
                    {
                        position = currentPos;
                        break;
                    }
                }
            }
        }

        model.moveAccount(row, group, position);
        return draw;
    }

    

    protected void addPosition(Position position, boolean fireChange)
    {
        AccountSpec account = position.getAccount();
        // Positions are dropped in this order: no account, not displayable, no contract (logged),
        // text filter mismatch, category mismatch.
        // One of an account other than the one chosen in the window (All: any) counts as one with none.
        if (account == null || !AccountMatcher.matches(getApp().getAccountFilter(), account)) 
        {
            return;
        }

        if (!isDisplayable(position)) 
        {
            return;
        }
        
        if (position.getContract() == null)
        {
            ChartUtils.error("Error: Positon %s has null ec", new Object[] { position });
            return;
        }
        
        if (!Article.matches(position.getContract(), filter))
        {
            return;
        }

        SecTypeCategory category = getCategory();
        // The category hides positions only while the grouping feature is on; otherwise every
        // category is shown.
        if (category != SecTypeCategory.ALL)
        {
            if (getApp().getFeatures().isGroupingEnabled()
                && !category.match(position.getContract().getSecType())) 
            {
                filteredOut = true; // some positions are hidden by the category
                return;
            }
        }
        
        TableRow contractRow = findRow(position);
        // Only a position with no row yet is added; an existing row is left as it is.
        if (contractRow == null)
        {
            boolean newAccount = false;
       
            // Row placement follows the sort only when fireChange is false and a sort is active;
            // otherwise rows go at the group's top or the list's end.
            boolean inSortMode = jclient.page.grouping.GroupingUtils.isSortActive(this);
            if (getApp().getFeatures().isGroupingEnabled()
                && getGroupBy() != GroupBy.NONE)
            {
                PositionRow accountRow = createAssetRow(position, account, fireChange);
                GroupRow currentGroup = (GroupRow) findGroupRow(position);
                
                if (currentGroup == null) 
                {
                    jclient.page.grouping.GroupingFactory grouper = getGroupingFactory();
                    
                    Group gName = grouper.getGroup(accountRow, position.getContract());
                    currentGroup = grouper.createGroupRow(this, gName, accountRow, position.getContract());
                    currentGroup.setGroup(gName);
                    
                    // A new group row goes at index 0 with a placeholder below it, so new groups
                    // appear at the top of the table.
                    getRows().insert(0, currentGroup);
                    getRows().insert(1, new PlaceholderRow(getRows()));
                    
                    getRows().setAccountVisible(currentGroup, true); 
                }

                if (!fireChange && inSortMode)
                {
                    boolean draw = insertIntoGroup(currentGroup, accountRow);
                    if (draw)
                    {
                        newAccount = true;
                    }
                }
                else
                {
                    getRows().moveAccount(accountRow, currentGroup, 0);
                }
            }
            else
            {
                contractRow = createAssetRow(position, account, fireChange);
                if (!fireChange && inSortMode)
                {
                    insertSorted(contractRow);
                }
                else
                {
                    getRows().appendItem(contractRow);
                }
            }
            
            // Unsorted quiet inserts get the 100 ms refresh; sorted ones get the 1000 ms one only
            // when the comparator asked for a redraw.
            if (!fireChange && !inSortMode)
            {
                refreshThrottle.schedule();
            }
            else if (newAccount)
            {
                slowRefreshThrottle.schedule(); 
            }
        }
    }



    @Override
    public void setGroupBy(GroupBy type)
    {
        ActivityMonitorConfig config = getConfig();
        // CLEAR is stored and saved as NONE without a refresh; any other new grouping is stored
        // unsaved and refreshes the rows; the current grouping is ignored.
        if (type == GroupBy.CLEAR)
        {
            type = GroupBy.NONE;
            config.setGroupBy(type);
            config.save();
        }
        else if (config.getGroupBy() != type)
        {
            config.setGroupBy(type);
            tableRefresher.requestRefresh(false);
        }
    }

    
    @Override
    public void onGroupingChanged()
    {
        // Grouping changes do not matter while the table is ungrouped.
        if (getGroupBy() == GroupBy.NONE)
        {
            return;
        }
        tableRefresher.requestRefresh(false);
    }

    
    private jclient.page.grouping.GroupingFactory getGroupingFactory()
    {
        GroupBy type = getGroupBy();
        // Groupings other than AssetGrouping have no factory, so this returns null.
        if (!(type instanceof portfolio.AssetGrouping))
        {
            return null;
        }
       
        portfolio.AssetGrouping assetType = (portfolio.AssetGrouping)type;
        return assetType.getGroupingFactory();
    }
    
    
    private AssetRowType getAssetRowType()
    {
        GroupBy type = getGroupBy();
        if (!(type instanceof portfolio.AssetGrouping))
        {
            return null;
        }
       
        portfolio.AssetGrouping assetType = (portfolio.AssetGrouping)type;
        return assetType.getAssetRowType();
    }

    
    @Override
    protected void expandRow(Object row)
    {
        if (row == null) 
        {
            return;
        }
        
        // Group rows open their children before the base class expands the row.
        if (row instanceof GroupRow)
        {
            ((GroupRow)row).expand();
        }
        super.expandRow(row);
    }
    

    protected PositionRow createAssetRow(Position position, 
                                       AccountSpec account, 
                                       boolean fireChange)
    {
        // the market data columns of the row (yield, short selling) read the contract's record,
        // which streams once someone watches it
        if (position.getContract() != null) {
            // The set prevents duplicates in the list destroy walks. Records stay attached after
            // their row is removed until destroy.
            position.getContract().getMarketRecord().addListener(recordRedraw);
            redrawnRecords.add(position.getContract().getMarketRecord());
        }
        return new PositionRow(this, 
                               position, 
                               account, 
                               AssetRowType.CONTRACT_ROW, 
                               getRowIdentity(position));
                
    }

    /** Redraws the rows when a record of their contracts is updated. */
    private final jclient.RecordListener recordRedraw = new jclient.RecordListener() {
        @Override
        public void onRecords(jclient.RecordIds ids) {
            // Any update of any attached record repaints every row, posted via runLater. The count
            // is read inside the posted task because the rows can change meanwhile, and an empty
            // table is skipped because 0 to -1 is no valid range.
            jutils.ChartUtils.runLater(new Runnable() {
                public void run() {
                    if (getRowCount() > 0) {
                        fireTableRowsUpdated(0, getRowCount() - 1);
                    }
                }
            });
        }
    };
    

    protected void removePosition(Position position)
    {
        TableRow rows = findRow(position);
        if (rows != null) {
            // A removal event keeps the row while the position still qualifies for display.
            boolean active = isDisplayable(position);
            if (!active) 
            {
                getRows().remove(rows);
            }
        }
    }
    

    /**
     * Does nothing here; it is protected, so a subclass can react to position changes.
     */
    protected void onPositionChanged(Position position) 
    {
    }


    @Override
    public void setRows(RowModel model)
    {
        super.setRows(model);
        
        Sorter sort = getSorter();
        // A group sorter's grouping is copied into the config, unsaved, so the config follows the
        // installed sorter.
        if (sort instanceof GroupSorter)
        {
            getConfig().setGroupBy(((GroupSorter)sort).getGroupBy());
        }
    }
    

    protected void applySortColumn(boolean ascending)
    {
        // Returns without a sort column, or when that column is not sortable.
        if (getSortColumnId() == -1)
        {
            return;
        }
        
        Column column = getColumnModel().getColumn(getSortColumnId());
        if (!(column instanceof SortableColumn))
        {
            return; 
        }
        
    	int col = column.getId();
        if (col == getSortColumnId())
        {
            ActivityMonitorConfig config = getConfig();
          
            Sorter s = getSorter();
            if (s instanceof GroupSorter)
            {
                ((GroupSorter)s).setGroupSortAscending(config.getGroupSortAscending());
            }
            
            // Continuous, absolute and grouping settings come from the config, so values stored by
            // setSortAscending and setGroupBy take effect here.
            SortSupport.applySort((SortableColumn)column,
                         getHeaderModel(), 
                         ascending,
                         ! isSortAscending(),
                         false,
                         config.isPositionSortContinuous(),
                         config.isPositionSortAbsolute(),
                         config.getGroupBy());
        }            
    }

    
    public void fillFields(FieldSet fields)
    {
    	if (getApp().getFeatures().isGroupingEnabled())
        {
    		// The group-by field is offered only while the grouping feature is on.
    		fields.add(getGroupBy());
        }
    }
   
    /**
     * Does nothing; refreshes go through tableRefresher and the two throttles.
     */
    @Override
	public void refresh()
	{
	}
    



    @Override
    public void onPortfolioUpdate(PortfolioData _rows, boolean isTimerEvent) 
    {
        // Both arguments are ignored; every portfolio update asks for a full refresh.
        tableRefresher.requestRefresh(true);
    }
   
    public void addModelListener(ModelChangeListener listener)
    {
        listeners.add(listener);
    }
    
    public void removeModelListener(ModelChangeListener listener)
    {
        listeners.remove(listener);
    }

    /** The listener hears, at most once in the delay, that the rows of the model changed. */
    public void addListener(final RecordListener listener, int delayMillis)
    {
        // Only one such listener exists at a time; adding one drops the previous listener and its
        // pacer.
        removeListener();
        final PacerHandle pacer = Pacer.create(delayMillis, new Runnable() {
            public void run() {
                listener.onRecordUpdate(null);
            }
        });
        recordPacer = pacer;
        recordForwarder = new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // Every table model event only triggers the pacer; the listener receives null and
                // not the event.
                pacer.trigger();
            }
        };
        addTableModelListener(recordForwarder);
    }

    /** The listener added last hears no more. */
    public void removeListener()
    {
        // Does nothing when no listener is set; destroy calls it.
        if (recordForwarder != null)
        {
            removeTableModelListener(recordForwarder);
            recordPacer.destroy();
            recordForwarder = null;
            recordPacer = null;
        }
    }

    private void notifyModelChanged()
    {
        // Iterates over a copy, so a listener can add or remove listeners during the callback. The
        // ArrayList copy is taken through the synchronized list's toArray.
        for (ModelChangeListener listener : new ArrayList<ModelChangeListener>(listeners))
        {
            listener.onModelChanged();
        }
    }

    
    @Override
    public void onSortDone()
    {
        super.onSortDone();
        
        if (!resortPending)
        {
            return;
        }
        
        // The delayed re-sort runs only when one is pending and the table sorts by column 15 or
        // the sorter is continuous; it follows RESORT_DELAY_MS, 1000 ms, later.
        if (getSortColumnId() != 15 && !getSorter().isContinuous())
        {
            return;
        }
        DelayedTimer.schedule(RESORT_DELAY_MS, new TradeRefreshTask(this));
    }

    private ComboPositions getComboPositions()
    {
        return getApp().getComboFeature().getComboPositions();
    }
    

    /**
     * These static package methods give helper classes access to private members; each one only
     * reads, writes or forwards. Both updateAccountOf and updateAccount call the same method.
     */
    static void updateAccountOf(ActivityMonitorPortfolioTable table, AccountInfo info, boolean update)
    {
        table.updateAccount(info, update);
    }

    static void updateAccount(ActivityMonitorPortfolioTable table, AccountInfo info, boolean update)
    {
        table.updateAccount(info, update);
    }

    static void setPortfolioUpdateOf(ActivityMonitorPortfolioTable table, boolean pending)
    {
        table.updatePending = pending;
    }

    static void onPortfolioEventOf(ActivityMonitorPortfolioTable table, PortfolioUpdateEvent event)
    {
        table.onPortfolioChange(event);
    }

    static void onPortfolioStopOf(ActivityMonitorPortfolioTable table)
    {
        table.refreshIfNeeded();
    }

    static boolean isUpdatesEnabled(ActivityMonitorPortfolioTable table)
    {
        // Returns resortPending, the same flag that setToggleState writes and getToggleState
        // reads.
        return table.resortPending;
    }

    static obtator.trader.common.Destroyable getPositionSubscription(ActivityMonitorPortfolioTable table)
    {
        return table.subscription;
    }

    static void setPositionSubscription(ActivityMonitorPortfolioTable table, obtator.trader.common.Destroyable subscription)
    {
        table.subscription = subscription;
    }

    static ComboPositions getComboPositionSource(ActivityMonitorPortfolioTable table)
    {
        return table.getComboPositions();
    }

    static void notifyRowsChanged(ActivityMonitorPortfolioTable table)
    {
        table.notifyModelChanged();
    }

    static void setToggleState(ActivityMonitorPortfolioTable table, boolean pending)
    {
        table.resortPending = pending;
    }

    boolean getToggleState()
    {
        return resortPending;
    }

    static DelayedRefresher getRefresher(ActivityMonitorPortfolioTable table)
    {
        return table.tableRefresher;
    }

    /** Whether a portfolio update is waiting to be shown. */
    boolean isRefreshDue()
    {
        // True while a helper has marked an update pending or events have left rows dirty that are
        // not yet fired.
        return updatePending || dirty;
    }

    /** Whether the table takes the change: a significant one, while it is not destroyed. */
    boolean accepts(PositionChange source)
    {
        return !isDestroyed() && source.isSignificant();
    }

    /** Queues the change of a position; the queue hands it to the table in order. */
    void update(PositionChange source)
    {
        // The queue's handler, not this call, passes the event on to the table.
        eventQueue.add(new PortfolioUpdateEvent(source.getEventType(), (Position) source.getPosition(),
                source.getPortfolioType(), source.isSignificant()));
    }

    /** The table showing the model exists: the first rows are asked for. */
    void onTableCreated()
    {
        tableRefresher.requestRefresh(false);
    }

    /** Asks for the positions again. */
    void updateData()
    {
        tableRefresher.requestRefresh(false);
    }

    /** Back to all categories and no sort column. */
    void resetSettings()
    {
        // setCategory saves the config. Sort column -1 may become column 15, descending, if that
        // column is shown.
        setCategory(SecTypeCategory.ALL);
        setSortColumnId(-1);
    }

    /** Gives the contract description column the table's sort: none while no column sorts the table. */
    public void addSortTo(ContractDescComparator comparator)
    {
        comparator.setSortSettings(getSortColumnId() == -1 ? SortEvents.NONE : SortEvents.DEFAULT);
    }
}
