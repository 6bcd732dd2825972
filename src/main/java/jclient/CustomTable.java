package jclient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;

import feature.configure.plugins.generic.ConfigKeys;
import feature.font.FontType;
import jclient.page.PageTooltipState;
import jclient.popup.PopupAdapter;
import jclient.record.IAccessLevelListener;
import jcolumn.Column;
import jcolumn.sort.ComparatorFactory;
import jcolumn.sort.SortEvents;
import jcolumn.sort.SortSettings;
import jcolumn.sort.SortSupportFactory;
import jcolumn.sort.SortableHeader;
import jcolumn.sort.PageSorter;
import feature.mdbuttons.MdButtonSupport;
import jccp.MarketDataType;
import jclient.record.KeepAlivePreference;
import jtable.basic.BaseTableHeader;
import jtable.basic.BaseTableModel;
import jtable.basic.RowHeaderTable;
import jtable.basic.RowModel;
import jtable.basic.TableDataModel;
import jtable.basic.TooltipCellTracker;
import jtable.jtsrow.JtsRow;
import jtable.layout.NewsHandler;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.OverlineProvider;
import jtable.overline.OverlineRow;
import jtable.row.RowScrollTracker;
import jtable.row.ScrollTrackedTable;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionSource;

/**
 * Table of a page: a row header table on the page's model, whose columns follow the model's
 * layout; a subclass may freeze its first columns into a left table of its own.
 */
public class CustomTable extends RowHeaderTable<TableRow> implements ScrollTrackedTable, PageTable, SortableHeader,
        jclient.record.AccessLevelChangeListener<RecordIds> {
    /** The page model the table shows, as handed to the constructor. */
    public final PageModel model;
    private final List<Object> columnMouseListeners = new CopyOnWriteArrayList<>();
    private boolean disposed;
    private Context context;
    private Page page;
    private int refreshPageCount;
    private FontType fontType;
    private boolean headerColumnConfig = true;
    private long lastScrollTime;
    private final RowScrollTracker rowScrollTracker;
    private PageTooltipState tooltipState;
    private final TooltipCellTracker tooltipCell = new TooltipCellTracker();
    /** Header-click sorting, for a model that keeps its sort settings. */
    private obtator.trader.common.Disposable sortSupport;

    @SuppressWarnings("unchecked")
    public CustomTable(PageModel model) {
        super(model, null);
        this.model = model;
        setAutoCreateColumnsFromModel(true);
        rowScrollTracker = createRowScrollTracker(this);
        if (model instanceof SortSettings) {
            sortSupport = SortSupportFactory.create(this);
        }
    }

    /** The tracker that repaints the rows while they scroll; null for none. */
    protected RowScrollTracker createRowScrollTracker(ScrollTrackedTable table) {
        return new RowScrollTracker(table);
    }

    public void lastScrollTime(long time) {
        lastScrollTime = time;
    }

    /** The columns follow the model's; with a left table, its first columns move there. */
    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        setColumnModel(getColumnModel());
    }

    /** The layout's columns changed: the table takes them again. */
    public void layoutChanged() {
        createDefaultColumnsFromModel();
        resizeAndRepaint();
    }

    /**
     * Sets the table up once its subclass is built: the font of its font type, the row height that
     * font needs, and the columns of the layout.
     */
    protected void configureTable() {
        FontType type = getFontType();
        if (type != null && type.font() != null) {
            setFont(type.font());
            setRowHeight(getFontMetrics(getFont()).getHeight() + 2);
        }
        layoutChanged();
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected RowHeaderTable createLeftTable(TableDataModel m) {
        return createLeftTable((BaseTableModel) m);
    }

    /** The table of the frozen first columns, on this table's model. */
    @SuppressWarnings("rawtypes")
    protected RowHeaderTable createLeftTable(BaseTableModel m) {
        return new CustomTable((PageModel) m);
    }

    /** Puts the column into the layout of the table's model at the index, and shows it. */
    public void insertColumn(Column column, int index) {
        if (!(model instanceof jtable.basic.BaseTableModel)) {
            return;
        }
        jtable.basic.BaseTableModel m = (jtable.basic.BaseTableModel) model;
        jcolumn.TickerColumns columns = m.getLayout().getColumns();
        if (columns.findColumn(column.getId()) == null) {
            columns.add(Math.max(0, Math.min(index, columns.size())), column);
            m.fireTableStructureChanged();
        }
    }

    /** The layout's column shown at the view index, for the row. */
    public Column getColumn(int column, int row) {
        return ((BaseTableModel) getModel()).getColumn(convertColumnIndexToModel(column), row);
    }

    public void setFontType(FontType fontType) {
        this.fontType = fontType;
    }

    /** Whether the header offers the column configuration. */
    public void supportHeaderColumnConfig(boolean support) {
        headerColumnConfig = support;
    }

    /** A record's market data access changed: its rows show it. */
    public void onAccessLevelChanged(RecordIds ids, IAccessLevelListener.Action action) {
        repaint();
    }

    /** The market data overline of the table's rows: a button that subscribes the row's contract. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public OverlineModel<JtsRow> createOverlineModel(OverlineDataType type) {
        return (OverlineModel) MdButtonSupport.createOverlineModel(type, MarketDataType.TOP, KeepAlivePreference.CACHE_IS_OK, false);
    }

    /** Lays the columns out, then puts each row's overline over its cell of the column that provides it. */
    @Override
    public void doLayout() {
        super.doLayout();
        layoutOverlines();
    }

    private void layoutOverlines() {
        if (!(model instanceof BaseTableModel)) {
            return;
        }
        java.util.Map<OverlineDataType, Integer> columns = new java.util.EnumMap<>(OverlineDataType.class);
        for (int c = 0; c < getColumnCount(); c++) {
            Column column = getColumn(c, -1);
            if (column instanceof OverlineProvider && !columns.containsKey(((OverlineProvider) column).getOverlineDataType())) {
                columns.put(((OverlineProvider) column).getOverlineDataType(), c);
                addOverline(((OverlineProvider) column).getOverlineDataType());
            }
        }
        RowModel<TableRow> rows = ((BaseTableModel) model).getRows();
        java.util.Map<Object, Integer> viewRows = new java.util.IdentityHashMap<>();
        for (int r = 0; r < getRowCount() && !columns.isEmpty(); r++) {
            TableRow row = rows.get(convertRowIndexToModel(r));
            viewRows.put(row, r);
            for (OverlineDataType type : columns.keySet()) {
                setOverline(row, type, true);
            }
        }
        for (OverlineRow<JtsRow> overline : getOverlineRows()) {
            Integer r = viewRows.get(overline.getRow());
            if (r == null) {
                removeOverlineRow(overline.getRow());
                continue;
            }
            if (overline.getComponent() == null) {
                continue;
            }
            Integer c = columns.get(overline.getComponent().getDataType());
            if (c == null) {
                removeOverlineRow(overline.getRow());
                continue;
            }
            java.awt.Component component = (java.awt.Component) overline.getComponent();
            if (component.getParent() != this) {
                add(component);
                overline.getComponent().onAddedToTable();
            }
            component.setBounds(getCellRect(r, c, true));
        }
    }

    public void onRowAdded(BaseQuoteRow row) {
        resizeAndRepaint();
    }

    public void onRowRemoved(BaseQuoteRow row) {
        resizeAndRepaint();
    }

    /** A right click on a row shows the contract menu of the row's ticker where it was clicked. */
    @Override
    protected void onPopupTrigger(java.awt.event.MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        if (row >= 0 && model instanceof jtable.basic.BaseTableModel) {
            TableRow r = ((jtable.basic.BaseTableModel) model).getRows().get(convertRowIndexToModel(row));
            if (r != null && r.article() != null) {
                showTickerPopup(r.article(), e.getPoint());
            }
        }
    }

    /** The contract menu of the ticker at the point of the table. */
    public void showTickerPopup(Article article, Point location) {
        TickerMenu menu = new TickerMenu(this);
        menu.setAnchor(this, location);
        // The menu's items find the row by the table and the row's index (see TableRowFinder.findRow).
        menu.setRow(new ParentWindowSource(this, Integer.valueOf(rowAtPoint(location))));
        menu.show(article);
    }

    /** Whether the header may sort the rows at all. */
    public boolean sortingPossible() {
        return true;
    }

    public void addColumnMouseListener(Object columnMouseListener) {
        if (!columnMouseListeners.contains(columnMouseListener)) {
            columnMouseListeners.add(columnMouseListener);
        }
    }

    protected PopupAdapter createPopupAdapter() {
        return null;
    }

    @Override
    public void destroy() {
        disposed = true;
        if (rowScrollTracker != null) {
            rowScrollTracker.destroy();
        }
        if (sortSupport != null) {
            sortSupport.destroy();
        }
        super.destroy();
    }

    public Context getContext() {
        if (context == null) {
            context = new Context();
        }
        return context;
    }

    public FontType getFontType() {
        return fontType;
    }

    /** A selection for each selected row: its contract, account and order, in this table's group. */
    public Selection[] getSelections(SelectionSource selectionSource) {
        TableRow[] rows = getSelectedRowObjects();
        SelectionContext context = new SelectionContext(rows);
        belvalio.WindowGroup group = belvalio.WindowGroup.of(this);
        Selection[] selections = new Selection[rows.length];
        for (int i = 0; i < rows.length; i++) {
            selections[i] = new Selection(rows[i].getArticle(), rows[i].getAccountSpec(), rows[i].getOrder(), null,
                    null, context, group);
        }
        return selections;
    }

    public HotkeyMgr hotkeyMgr() {
        return null;
    }

    public Page page() {
        if (page == null) {
            page = new Page();
        }
        return page;
    }

    public Page getPageContext() {
        return page();
    }

    /** The column that last gave a tooltip: its tooltip shows under the cell for a second. */
    public void setTooltipState(PageTooltipState state) {
        tooltipState = state;
    }

    @Override
    public Point getToolTipLocation(java.awt.event.MouseEvent e) {
        Point p = PageTooltipState.tooltipPoint(tooltipState, e, this, tooltipCell);
        return p != null ? p : super.getToolTipLocation(e);
    }

    public void refreshPage() {
        refreshPageCount++;
    }

    public void removeColumnMouseListener(Object columnMouseListener) {
        columnMouseListeners.remove(columnMouseListener);
    }

    /** The bounds of the row across all columns. */
    public Rectangle rowRect(int selectedRow) {
        Rectangle first = getCellRect(selectedRow, 0, true);
        return first.union(getCellRect(selectedRow, Math.max(0, getColumnCount() - 1), true));
    }

    public boolean scrollToSelectionAfterSorting() {
        return false;
    }

    public boolean supportHeaderColumnConfig() {
        return headerColumnConfig;
    }

    /** Shows the rows of a page: they replace the rows of the model; the selected rows stay selected. */
    public void updateRows(List values) {
        if (!(model instanceof jtable.basic.BaseTableModel)) {
            return;
        }
        jtable.basic.BaseTableModel m = (jtable.basic.BaseTableModel) model;
        getOrRestoreSelectedRows(getSelectedRows());
        RowModel<TableRow> rows = m.getRows();
        rows.clear();
        if (values != null) {
            for (Object row : values) {
                rows.appendItem(row);
            }
        }
        m.fireTableDataChanged();
        restoreSelectionAndCellEditor();
    }

    /** Redraws the table after a change of its selection. */
    public static void _access$000(CustomTable table) {
        table.repaint();
    }

    /** Selects the row and scrolls it into view; an index past the rows selects nothing. */
    public void selectRow(int row) {
        if (row >= 0 && row < getRowCount()) {
            setRowSelectionInterval(row, row);
            scrollRectToVisible(rowRect(row));
        }
    }

    /** Runs after the rows were sorted again: the header shows the sort, the selection stays in view. */
    public final Runnable sortChangedTask = new Runnable() {
        public void run() {
            repaintHeader();
            int row = getSelectedRow();
            if (row >= 0 && scrollToSelectionAfterSorting()) {
                scrollRectToVisible(rowRect(row));
            }
        }
    };

    private PageSorter pageSorter;
    private int[] savedRows = new int[0];

    protected static AppContext control() {
        return AppContext.getInstance();
    }

    /** The inline editing of the rows; tables that edit no rows inline have none. */
    protected jtable.inline.InlineModel<TableRow> createInlineModel() {
        return null;
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return createTableHeader();
    }

    @Override
    protected BaseTableHeader createTableHeader() {
        return new BaseTableHeader(getColumnModel());
    }

    /** Selects the rows selected before the rows were changed, then restores the editor. */
    protected void restoreSelectionAndCellEditor() {
        int[] rows = savedRows;
        for (int row : rows) {
            if (row < getRowCount()) {
                addRowSelectionInterval(row, row);
            }
        }
        super.restoreCellEditor();
    }

    /** The selected rows; while none are selected, those selected last. */
    protected int[] getOrRestoreSelectedRows(int[] rows) {
        if (rows.length > 0) {
            savedRows = rows.clone();
            return rows;
        }
        return savedRows.clone();
    }

    /** The rows of the selected indexes; while none are selected, those selected last. */
    protected TableRow[] getOrRestoreSelectedRowObjects(TableRow[] rows) {
        if (rows.length > 0) {
            return rows;
        }
        return rowsAt(savedRows);
    }

    public TableRow[] getSelectedRowObjects() {
        return rowsAt(super.getSelectedRows());
    }

    private TableRow[] rowsAt(int[] indexes) {
        List<TableRow> rows = new ArrayList<>();
        if (model instanceof jtable.basic.BaseTableModel) {
            RowModel<TableRow> all = ((jtable.basic.BaseTableModel) model).getRows();
            for (int index : indexes) {
                int row = convertRowIndexToModel(index);
                if (row >= 0 && row < all.size()) {
                    rows.add(all.get(row));
                }
            }
        }
        return rows.toArray(new TableRow[rows.size()]);
    }

    /** The rows painted as selected. */
    public int[] getSelectedRowsForPaint() {
        return getSelectedRows();
    }

    /** Tables that list orders say so. */
    protected boolean canShowOrders() {
        return true;
    }

    /** The news of the rows; tables that show no news have none. */
    protected NewsHandler createNewsHandler() {
        return NewsHandler.NONE;
    }

    /** A right click selects the row under it. */
    protected void handleRightClick(int row, Point p) {
        if (row >= 0 && row < getRowCount()) {
            setRowSelectionInterval(row, row);
        }
    }

    /** Whether the header may sort the rows with the comparator. */
    public boolean sortingAllowed(ComparatorFactory comparator) {
        return comparator != null && sortingPossible();
    }

    protected PageSorter createPageSorter() {
        return new PageSorter(page(), this);
    }

    private PageSorter pageSorter() {
        if (pageSorter == null) {
            pageSorter = createPageSorter();
        }
        return pageSorter;
    }

    /** Whether the change can change the order of the rows: rows added or values changed. */
    public boolean needsSort(TableModelEvent e) {
        return e.getType() != TableModelEvent.DELETE && pageSorter().getComparator() != null;
    }

    /** Sorts the rows again as the page's sort says: the model's sorter orders them. */
    public void sort() {
        if (model instanceof jclient.BaseTableModel) {
            jclient.BaseTableModel m = (jclient.BaseTableModel) model;
            m.getSorter().sort(m, SortEvents.REFRESH);
        }
        pageSorter().resort();
    }

    /** Registers the table's layout under its name. */
    public void onLayout() {
        control().layoutRegistry().register(ConfigKeys.TABLE_LAYOUT, getName(), getFrame());
    }

    public JFrame getFrame() {
        Window w = SwingUtilities.getWindowAncestor(this);
        return w instanceof JFrame ? (JFrame) w : null;
    }

    /** The model moved its rows as the plan says: the selected row stays selected where it went. */
    public void rearrangeRows(jtable.basic.RearrangePlan plan) {
        int selected = getSelectedRow();
        if (selected >= 0) {
            int moved = plan.getNewIndex(convertRowIndexToModel(selected));
            if (moved >= 0 && moved < getRowCount()) {
                int view = convertRowIndexToView(moved);
                getSelectionModel().setSelectionInterval(view, view);
            } else {
                clearSelection();
            }
        }
        repaint();
    }
}
