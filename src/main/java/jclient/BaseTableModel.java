package jclient;

import java.awt.Component;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.ComparatorFactory;
import jcolumn.sort.SortOrderComparator;
import jcolumn.sort.SortSettings;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.layout.LayoutTableOptions;

import pelbetec.selection.Context;

import portfolio.ChangeTarget;
import portfolio.PortfolioData;
import portfolio.PortfolioUpdateEvent;

/**
 * Table model of a client window's page: the rows in the columns of a layout, the sort that its
 * header sets (the model keeps its own sort settings), and the changes since the last refresh.
 * Subclasses say what the page allows: editing, reordering, filtering, export, trading.
 */
public abstract class BaseTableModel extends jtable.basic.BaseTableModel implements PageModel, BasePanel,
        SortSettings<TableRow> {

    private final ChangeTracker changeTracker = new ChangeTracker();
    private final boolean editable;
    private SortOrderComparator<TableRow> comparator;
    private Sorter sorter = new Sorter(null, false, false);
    private boolean destroyed;

    protected BaseTableModel(Layout layout, LayoutTableOptions options, boolean editable) {
        super(layout, options, editable);
        this.editable = editable;
    }

    protected static AppContext getApp() {
        return AppContext.getInstance();
    }

    @Override
    public int currentPage() {
        return 0;
    }

    public Context getSelectionContext() {
        return Context.UNKNOWN;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isReorderable() {
        return true;
    }

    public boolean isFilterable() {
        return true;
    }

    public boolean isExportable() {
        return true;
    }

    public boolean isTradable() {
        return true;
    }

    /** Whether the page lists the order; pages of orders say yes to theirs. */
    public boolean acceptsOrder(Order order) {
        return false;
    }

    public boolean isShowCompleted() {
        return true;
    }

    public boolean isMonitorActive() {
        return false;
    }

    /** The index of the activity monitor showing the page; -1 when none does. */
    public int getMonitorIndex() {
        return -1;
    }

    protected boolean showsSummary() {
        return true;
    }

    /** Whether a portfolio change concerns the page; every change does unless a page says otherwise. */
    protected boolean isRelevant(PortfolioUpdateEvent event) {
        return true;
    }

    /** Every other unselected row is painted with the alternate background. */
    protected boolean useAlternateBackground(Component component, TableRow row, int rowNum, int colNum, boolean selected) {
        return !selected && rowNum % 2 == 1;
    }

    /** Shows the rows under an expanded row. */
    protected void expandRow(Object row) {
        fireTableDataChanged();
    }

    /** A new snapshot of the portfolio: the page shows it again. */
    public void onPortfolioUpdate(PortfolioData rows, boolean isTimerEvent) {
        fireTableDataChanged();
    }

    /** A filter of the page's source changed: the page shows its rows again. */
    public void applyFilter(ChangeTarget target, boolean visible) {
        fireTableDataChanged();
    }

    /** The table showing the model, or null. */
    public JTable getTable() {
        for (TableModelListener l : getTableModelListeners()) {
            if (l instanceof JTable && ((JTable) l).getModel() == this) {
                return (JTable) l;
            }
        }
        return null;
    }

    /** The columns of the page. */
    public Layout getColumnModel() {
        return getLayout();
    }

    /** The sort settings that the header sorts the page with: the model's own. */
    public SortSettings<TableRow> getHeaderModel() {
        return this;
    }

    public Sorter getSorter() {
        return sorter;
    }

    @Override
    public SortOrderComparator<TableRow> getComparator() {
        return comparator;
    }

    /** Sorts the page with the comparator from now on, continuously when its column sort is active. */
    @Override
    public void setComparator(SortOrderComparator<TableRow> comparator) {
        this.comparator = comparator;
        Comparator<TableRow> inner = comparator == null ? null : comparator.getComparator();
        boolean continuous = inner instanceof jcolumn.sort.Activatable && ((jcolumn.sort.Activatable) inner).isActive();
        this.sorter = new Sorter(comparator, continuous, sorter.isAbsolute());
    }

    @Override
    public ComparatorFactory getFactory(int index) {
        final Column column = getLayout() == null ? null : getLayout().getColumn(index);
        if (column == null || column instanceof ComparatorFactory) {
            return column == null ? ComparatorFactory.DEFAULT_FACTORY : (ComparatorFactory) column;
        }
        // the column's own comparator; the factory is not the column, so the header click sorts
        return new ComparatorFactory<TableRow>() {
            @Override
            public Comparator<TableRow> comparator(SortSettings<TableRow> sort) {
                return column.getComparator(sort);
            }
        };
    }

    @Override
    public boolean isSortable(int col) {
        return getOptions().isSortable() && getLayout() != null && getLayout().getColumn(col) instanceof SortableColumn;
    }

    public ChangeTracker getChangeTracker() {
        return changeTracker;
    }

    /** Drops the changes waiting for a refresh: a full refresh follows. */
    protected void cancelPending() {
        changeTracker.clear();
    }

    protected void clearRows() {
        getRows().clear();
        fireTableDataChanged();
    }

    @Override
    public void onSortDone() {
        changeTracker.clear();
        super.onSortDone();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        changeTracker.clear();
        super.destroy();
    }

    /** The items of the page that changed since the last sort. */
    public static class ChangeTracker {

        private final Set<Object> changed = new HashSet<Object>();

        public synchronized void markChanged(Object item) {
            changed.add(item);
        }

        synchronized void clear() {
            changed.clear();
        }
    }
}
