package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import feature.font.FontType;

import feature.activitymonitor.ActivityMonitorConfig;

import jclient.Article;
import jclient.CustomTable;
import jclient.TableRow;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import veldaren.plaf.BladeAdapter;
import veldaren.plaf.PanelContainer;
import veldaren.table.sparse.SparseTableView;

import jutils.UiColors;

import trader.action.IOrders;
import trader.common.ColorScheme;
import trader.common.ColorSchemes;

/**
 * Base of the views of the activity monitor (orders, trades, portfolio): a named panel around
 * the view's table, which it registers. It looks after the table's font, the pink state and the
 * display state; the scroll pane of its table is its inner component. The static flags are set
 * only in a debugging run, where the views skip their checks. A content view shows it as a card
 * of the content panel.
 */
public abstract class ActivityView extends PanelContainer {

    static boolean enabled;
    static boolean skipChecks;
    static boolean guard;

    private CustomTable table;
    private boolean displayed;

    protected ActivityView(String name) {
        setName(name);
        setOpaque(true);
        setBackground(UiColors.BACKGROUND);
    }

    /** The scroll pane that a view's table stands in. */
    static JScrollPane createScrollPane(Component table) {
        JScrollPane pane = new JScrollPane(table);
        pane.setBorder(BorderFactory.createEmptyBorder());
        pane.getViewport().setBackground(UiColors.CONTENT_BACKGROUND);
        return pane;
    }

    /** The scroll pane of a sparse table, which is a component too. */
    static JScrollPane createScrollPane(SparseTableView table) {
        return createScrollPane((Component) table);
    }

    /** Gives a view's table the look of the monitor. */
    static void configureTable(JTable table) {
        table.setFillsViewportHeight(true);
        table.setBackground(UiColors.CONTENT_BACKGROUND);
    }

    static MainControl mainControl() {
        return getMainController();
    }

    /** What the views reach of the main window. */
    protected static MainControl getMainController() {
        return MainControl.INSTANCE;
    }

    /** The settings of the monitor that the views follow. */
    protected static ActivityMonitorConfig getViewSettings() {
        return getMainController().settings();
    }

    protected void registerTable(CustomTable table) {
        this.table = table;
        configureTable(table);
    }

    /** The view is built: its table takes the monitor's font. */
    protected void finishInit() {
        if (table != null) {
            table.setFont(FontType.ACTIVITY_MONITOR.font());
        }
    }

    /** Shows the view as it was: displayed, unless it may not be attached. */
    protected void restoreState(boolean permitAttach) {
        setDisplayed(permitAttach);
    }

    public void postCreate(boolean permitAttach) {
        restoreState(permitAttach);
    }

    public void setDisplayed(boolean displayed) {
        updateDisplayed(displayed);
    }

    /** Records whether the view is displayed; a change is told to onVisibilityChanged. */
    protected void updateDisplayed(boolean displayed) {
        if (this.displayed == displayed) {
            return;
        }
        this.displayed = displayed;
        onVisibilityChanged(displayed);
    }

    /** The view was shown or hidden. */
    public void onVisibilityChanged(boolean visible) {
    }

    public boolean isDisplayed() {
        return displayed;
    }

    /** The table fills the width in a wide layout and keeps its column widths otherwise. */
    protected void updateResizeMode() {
        if (table != null) {
            table.setAutoResizeMode(getViewSettings().isWideLayout() ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS
                    : JTable.AUTO_RESIZE_OFF);
        }
    }

    public void onShown() {
        setDisplayed(true);
    }

    public void onHidden() {
        setDisplayed(false);
    }

    /** A frozen view keeps what it shows: its table takes no input. */
    public void setFrozen(boolean frozen) {
        if (table != null) {
            table.setEnabled(!frozen);
        }
    }

    public void setPinkEnabled(boolean enabled) {
        goPink(enabled);
    }

    public void goPink(boolean pink) {
        if (table != null) {
            table.goPink(pink);
        }
    }

    public void applyFont(Font font) {
        onFontChanged(font);
    }

    public void onFontChanged(Font font) {
        if (table != null) {
            table.setFont(font);
        }
    }

    /** The account shown changed; the view shows its data again. */
    public void onAccountChanged() {
        if (table != null) {
            table.refreshPage();
        }
    }

    /** The view is closed: it lets go of its table. */
    public void onClose() {
        destroyView();
    }

    public void destroyView() {
        if (table != null) {
            table.destroy();
            table = null;
        }
    }

    public JTable getTable() {
        return table;
    }

    /** The rows of the view's table. */
    public TableRow[] getRows() {
        TableModel model = table == null ? null : table.getModel();
        if (!(model instanceof jtable.basic.BaseTableModel)) {
            return new TableRow[0];
        }
        java.util.List<TableRow> rows = ((jtable.basic.BaseTableModel) model).getRows().getRows();
        return rows.toArray(new TableRow[rows.size()]);
    }

    public JPanel getHeaderPanel() {
        return null;
    }

    public SelectionProvider getSelectionProvider() {
        return SelectionProvider.NONE;
    }

    public HotkeyMgr getHotkeyMgr() {
        return mainControl().hotkeyMgr();
    }

    public Columns getColumns() {
        return new Columns();
    }

    /** What the view hands to its blade; a view that hands nothing gives null. */
    BladeAdapter createBladeAdapter() {
        return null;
    }

    public String getLabel() {
        return getName();
    }

    public String getTitle() {
        return getLabel();
    }

    public String getDisplayName() {
        return getLabel();
    }

    public String getTooltipKey() {
        return getName();
    }

    /** The panel shown above the view's table; none unless the view has one. */
    public JPanel getTopPanel() {
        return null;
    }

    /** Whether the view shows the contract: a view of a table of contracts does. */
    public boolean acceptsArticle(Article article) {
        return article != null && table != null;
    }

    /** The view is torn down for good, as when it is closed. */
    public void destroy() {
        onClose();
    }

    /** With relayout, the table lays out its rows again before it repaints. */
    public void refreshTable(boolean relayout) {
        if (relayout && table != null) {
            table.revalidate();
        }
        refreshTable();
    }

    public void refreshTable() {
        if (table != null) {
            table.repaint();
        }
    }

    public void onFocusGained(FocusEvent e) {
    }


    public String getLayoutId() {
        return getName();
    }

    public ColorScheme getColorScheme() {
        return ColorSchemes.PORTFOLIO;
    }

    /** The orders of the view; a view of no orders has none. */
    public IOrders getIOrders() {
        return IOrders.NONE;
    }

    public boolean isSubscribed() {
        return false;
    }
}
