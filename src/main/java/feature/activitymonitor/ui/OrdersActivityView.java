/*
 * Builds and runs the orders view of the activity monitor. The constructor wires the filter
 * header, table model, table, column and popup listeners and a selection provider, then loads the
 * orders. Account and filter changes reload the model and repaint the table. A "no orders"
 * watermark is attached over the table while the view is visible and the list is empty. postCreate
 * finishes setup once the view is placed, and destroyView tears down each listener and owned
 * object.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorData;
import feature.activityindicator.ActivityIndicatorPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.CustomTable;
import jclient.Order;
import jclient.TableRow;
import jclient.Watermark;

import jcolumn.ColumnMouseListener;
import jcolumn.ColumnSets;
import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.TableSelectionProvider;

import belvalio.WindowGroup;

import jtable.layout.IColumnType;
import jtable.layout.LayoutTableOptions;

import veldaren.plaf.BladeAdapter;
import veldaren.plaf.BladeHost;
import veldaren.plaf.blade.BladeTabs;

import jutils.Dispatcher;
import jutils.UiColors;

import trader.action.IOrders;
import trader.common.ColorScheme;
import trader.common.ColorSchemes;
import trader.common.tag.ChainTags;
import trader.common.ui.Watermarks;

/**
 * Orders view of the activity monitor with filter header and selection/group wiring.<br>
 */
public class OrdersActivityView extends ActivityView implements IOrders {
    @Override
    public JPanel getHeaderPanel() {
        return header;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return this.selectionProvider;
    }

    /** Returns the selected orders filter. */
    public OrdersFilterType getFilterType() {
        return header.getSelectedFilter();
    }

    /** Exposes hotkey manager for the active control. */
    @Override
    public HotkeyMgr getHotkeyMgr() {
        return mainControl().hotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        return ColumnSets.ORDERS.get().getColumns();
    }

    public OrdersTableModel getOrdersModel() {
        return ordersModel;
    }

    public OrdersActivityView(ActivityMonitorData data) {
        super(VIEW_NAME);
        // The content must exist before the header, because the header is built from its orders
        // filter; the model comes next and the table is built from it.
        content = data.getOrMakeContent();
        header = new OrdersFilterPanel(this, content.getOrdersFilter());
        // createModel is overridable and is called from this constructor, so an override runs
        // before its own subclass's fields are initialised.
        ordersModel = createModel(data);

        ordersTable = new OrdersActivityTable(ordersModel);
        ordersModel.addTableModelListener(new ColumnModelListener(this));

        // The column mouse listener is kept in a field so destroyView can remove the same
        // instance.
        columnMouseListener = new OrdersColumnMouseListener( ordersTable
            , 3004
            , IColumnType.ORDER_COLUMNS);
        ordersTable.addColumnMouseListener(columnMouseListener);
        
        selectionTracker = new TransmitAllPopup(ordersTable);
        // The completed-event filter is created against the popup tracker and passes changes to
        // the model through setCompletedTypes.
        jclient.page.CompletedEventFilterPanel.createFilter(selectionTracker, true, ordersModel::setCompletedTypes);
        registerTable( ordersTable );
        JScrollPane pane = createScrollPane(ordersTable);
        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
        // Popup listeners go on both the scroll pane and the table, so a popup trigger reaches the
        // view wherever it lands.
        addContextMenuListener(pane);
        addContextMenuListener(ordersTable);
        
        selectionProvider = new TableSelectionProvider(
            data.selectionContext()
            , Context.ACTIVITY_MONITOR_ORDERS
            , ordersTable
        );
        // Binds the provider to whichever group is current when the view is constructed.
        selectionProvider.setGroup(feature.group.Groups.current());
        
        finishInit();
        refreshOrders();
    }

    /** Creates the orders table model. */
    protected OrdersTableModel createModel(ActivityMonitorData data) {
        return new OrdersTableModel( ColumnSets.ORDERS.get()
            , LayoutTableOptions.STANDARD,true
            ,this
            ,data);
    }
    
    /** Installs the popup listener on the component. */
    private void addContextMenuListener(Component component) {
        MouseListener listener = new PopupTriggerListener(this);
        component.addMouseListener(listener);
    }
    
    /** Returns the blade adapter for the orders view. */
    @Override
    BladeAdapter createBladeAdapter() {
        return new  OrdersBladeAdapter();
    }
    
    /** Finishes setup once the view is placed. */
    @Override
    public void postCreate(boolean permitAttach) {
        // The table's postCreate looks up its panel and scroll pane, so it needs the placed
        // hierarchy; restoreState runs last.
        header.refreshLegend();
        ordersTable.postCreate();

        restoreState(permitAttach);
    }
    
    /** Marks the view visible and updates the watermark. */
    @Override
    public void onShown() {
        // The flag is set before the update so updateBladeVisibility sees the new visibility.
        bladeVisible = true;
        updateBladeVisibility();
    }
    
    /** Marks the view hidden and updates the watermark. */
    @Override
    public void onHidden() {
        bladeVisible = false;
        updateBladeVisibility();
    }

    /**
     * Shows the watermark while the view is visible and has no orders. Once it has been hidden while the
     * view was visible, it is destroyed on the next update.
     */
    private void updateBladeVisibility() {
        // Trace: when the view is shown with no orders, the watermark is attached just below the
        // header. Once orders arrive while the view is visible, it is detached and bladeShown
        // drops to false. The next call then destroys it and nulls the field. No later call
        // recreates it, because bladeShown is never set back to true.
        if (!ActivityView.skipChecks) {
            if (!bladeShown) {
                if (bladeContainer==null) {
                    return;
                }
                bladeContainer.destroy();
                bladeContainer = null;
                return;
            }
            if (bladeContainer==null) {
                // The watermark needs the window group's frame. Without one, the method returns
                // early and leaves bladeShown unchanged, so creation is retried on the next
                // update.
                JFrame group = WindowGroup.groupOf(this);
                if (group==null) {
                    return;
                }
                bladeContainer = Watermarks.create( group
                    , ChainTags.NO_ORDERS.text()
                    , 0, true);
                bladeContainer.setAlignmentX(0.0F);
                bladeContainer.setVerticalAlign(1);
                bladeContainer.setTextColor(UiColors.FOREGROUND);    
                bladeContainer.setBorder(BorderFactory.createEmptyBorder(0,0,0,10));
                
                // The watermark is created detached; the check below decides whether to attach it.
                bladeContainer.detach();
            }
            
            if (bladeVisible && bladeShown && getOrdersModel().getOrders().isEmpty()) {
                JRootPane parent = bladeContainer.getOverlayRootPane();
                
                Point pt = new Point();

                if (parent!=null) {
                    // The header's origin is converted into the overlay root pane's coordinates,
                    // then the header height is added, so the text starts just under the column
                    // headers. Example: a header at y 40 in the root pane and 20 high gives an
                    // offset of 60. Without a root pane, the origin stays at 0,0.
                    pt = SwingUtilities.convertPoint(ordersTable.getTableHeader(), pt, parent);
                }
                
                bladeContainer.setVerticalOffset( pt.y+ordersTable.getTableHeader().getHeight());
                bladeContainer.attach();
                return;
            }
            bladeContainer.detach();
        }
        // This line is reached only on the detach path. If the view is visible there, the list is
        // not empty, so the watermark is marked done.
        if (bladeVisible) {
            bladeShown = false;
        }
    }
    
    @Override
    public void setFrozen(boolean frozen) {
        ordersModel.setFrozen(frozen);
    }
    
    /** Repopulates orders model and forces table repaint. */
    private void refreshOrders()
    {
        // The model is reloaded before the repaint so the table paints the new rows.
        ordersModel.reload();
        ordersTable.repaint();
    }
    
    /** Detaches listeners, removes the watermark and releases the selection provider. */
    @Override
    public void destroyView() {
        // The column listener is removed before the table is destroyed. The watermark is destroyed
        // only if it exists, because it is created lazily and may already have been destroyed and
        // nulled.
        super.destroyView();
        ordersModel.destroy();
        header.detachComboListener();
        selectionProvider.dispose();
        ordersTable.removeColumnMouseListener(columnMouseListener);
        ordersTable.destroy();

        selectionTracker.destroy();
        if (!ActivityView.skipChecks && bladeContainer==null) {
            return;
        }            
        bladeContainer.destroy();
    }
    
    @Override
    public void onAccountChanged() {
        refreshOrders();
    }
    
    /** Refreshes orders and the blade tabs after the filter changed. */
    void onOrdersFilterChanged() {
        // After the reload, a named content stops here. Only unnamed content goes on to close the
        // blade tabs, and a missing host or tab set ends the method without action.
        refreshOrders();
        
        ActivityIndicatorPanel.registerMainWinListener();
        if (!ActivityView.skipChecks && content.hasName()) {
            return;
        }
        BladeHost host = BladeHost.of(this);
        if (!ActivityView.skipChecks && host==null) {
            return;
        }
        BladeTabs tabs = host.getTabs();
        if (!ActivityView.skipChecks && tabs==null) {
            return;
        }
        
        tabs.onTabsClosed();
    }
    
    @Override
    public String getLabel() {
        return ChainTags.ORDERS_LABEL.text();
    }

    @Override
    public ColorScheme getColorScheme() {
        return ColorSchemes.ORDERS;
    }
    
    @Override
    public CustomTable getTable() {
        return ordersTable;
    }

    /** Passes the pink state to the table. */
    @Override
    public void goPink(boolean pink) {
        ordersTable.goPink(pink);
    }
    
    @Override
    public String getLayoutId() {
        return ChainTags.ORDERS.id();
    }
    
    /** Returns all row objects currently in model. */
    @Override
    public TableRow[] getRows() {
        return ordersModel.getRowArray();
    }
    
    @Override
    public IOrders getIOrders() {
        return this;
    }
    
    @Override
    public boolean isSubscribed() {
        return false;
    }

    /** @return orders currently shown in the table. */
    @Override
    public List<Order> getOrders() {
        return getOrdersModel().getOrders();
    }

    
    @Override
    public void onFontChanged(Font font) {
        // The font change is not applied at once; it is queued as a FontChangeTask through
        // Dispatcher.invokeLater.
        Dispatcher.invokeLater(new FontChangeTask(this));
    }

    /**
     * These package-level accessors let tasks in the same package reach private state; updateBlade
     * runs the watermark update.
     */
    static void updateBlade(OrdersActivityView view) {
        view.updateBladeVisibility();
    }

    static TransmitAllPopup selectionTrackerOf(OrdersActivityView view) {
        return view.selectionTracker;
    }

    static OrdersTableModel ordersModelOf(OrdersActivityView view) {
        return view.ordersModel;
    }

    public String getBladeTitle() {
        OrdersFilterType type = getFilterType();
        // With no filter selected, the title falls back to the orders content type's display name.
        if (!ActivityView.skipChecks && type==null) {
            return ActivityMonitorContentType.ORDERS.displayName();
        }
        
        return type.getBladeTitle();
    }
    

    /**
     * Both flags start true, so the first update after construction can attach the watermark if
     * the list is empty and a window group exists.
     */
    private boolean bladeVisible = true;
    private boolean bladeShown = true;
    /**
     * Created lazily by updateBladeVisibility and set back to null when it is destroyed there.
     */
    private Watermark bladeContainer;
    private final OrdersTableModel ordersModel;
    private final OrdersActivityTable ordersTable;
    private final OrdersFilterPanel header;
    private final ColumnMouseListener columnMouseListener;
    private final TableSelectionProvider selectionProvider;
    private final ActivityMonitorContent content;
    private final TransmitAllPopup selectionTracker;

    private static final String VIEW_NAME = "orders";
}
