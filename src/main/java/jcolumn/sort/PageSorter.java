package jcolumn.sort;

import java.util.Comparator;

import jclient.AppContext;
import jclient.SortableRowModel;
import jclient.TableRow;

import jcolumn.Column;

import jtable.basic.InteractiveTable;

/**
 * The sort state of a table whose rows are sorted by the server: the sorted column and direction,
 * the comparator in use, the request and completion stamps that keep stale answers out, the
 * countdown shown while an answer is awaited, and the fading highlight of the sorted header.
 */
public class PageSorter implements SortSettings<TableRow> {

    /** Length of the countdown shown while sorted data is awaited. */
    private static final int COUNTDOWN_MILLIS = 30000;
    private static final int COUNTDOWN_TICK = 1000;

    /** Repaints the header of the sorted table. */
    public static final class Header {
        private final InteractiveTable table;

        Header(InteractiveTable table) {
            this.table = table;
        }

        public void refresh() {
            if (table.getTableHeader() != null) {
                table.getTableHeader().repaint();
            }
        }
    }

    private final SortableRowModel model;
    private final InteractiveTable table;
    private final Header header;
    private SortOrderComparator<TableRow> comparator;
    private Comparator<?> appliedComparator;
    private Object sortKey;
    private int sortColumn = -1;
    private int requestedColumn = -1;
    private boolean ascending = true;
    private boolean cancelled;
    private boolean requesting;
    private boolean sorting;
    private boolean refreshed;
    private boolean fading;
    private float alpha;
    private long requestStamp;
    private long completedStamp;
    private long pendingStamp;
    private ColumnCountdownPanel countdown;
    private boolean countdownActive;
    private Object lastResult;

    public PageSorter(SortableRowModel model, InteractiveTable table) {
        this.model = model;
        this.table = table;
        this.header = new Header(table);
    }

    /** The application whose settings the sorted tables follow. */
    public static AppContext getMainController() {
        return AppContext.getInstance();
    }

    public SortableRowModel getRowModel() {
        return model;
    }

    public InteractiveTable getTable() {
        return table;
    }

    /** The comparator that configures the sort of a column. */
    protected SortComparator createComparator() {
        return new SortComparator();
    }

    /** The filter of the rows that take part in the sort; all rows unless overridden. */
    protected Object createRowFilter() {
        return null;
    }

    /** The filter of the row types that take part in the sort; all types unless overridden. */
    protected Object createTypeFilter() {
        return null;
    }

    /** The column at the model index. */
    protected Column columnAt(int column) {
        Object id = table.getColumnModel().getColumn(table.convertColumnIndexToView(column)).getIdentifier();
        return id instanceof Column ? (Column) id : null;
    }

    /** Called when the model dropped its rows: the sort is reset. */
    public void onModelReset() {
        sortColumn = -1;
        requestedColumn = -1;
        sortKey = null;
        appliedComparator = null;
    }

    /** Called after the sort changed: the table shows it. */
    public void onSortChanged() {
        header.refresh();
        table.repaint();
    }

    // SortSettings

    @Override
    public SortOrderComparator<TableRow> getComparator() {
        return comparator;
    }

    @Override
    public void setComparator(SortOrderComparator<TableRow> comparator) {
        this.comparator = comparator;
    }

    @Override
    public ComparatorFactory getFactory(int index) {
        return factoryFor(index);
    }

    @Override
    public boolean isSortable(int col) {
        Column c = col < 0 ? null : columnAt(col);
        return c instanceof SortableColumnBase && ((SortableColumnBase) c).isSortable();
    }

    /** The comparator factory of the column: the column itself when it is one, else the unsorted one. */
    public ComparatorFactory factoryFor(int column) {
        Column c = column < 0 ? null : columnAt(column);
        return c instanceof ComparatorFactory ? (ComparatorFactory) c : ComparatorFactory.DEFAULT_FACTORY;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Stops the pending requests: their answers and retries are dropped. */
    public void cancel() {
        cancelled = true;
        requestStamp++;
        if (countdown != null) {
            countdown.stop();
        }
        countdownActive = false;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public void setSorting(boolean sorting) {
        this.sorting = sorting;
    }

    public boolean isSorting() {
        return sorting;
    }

    /** Uses the comparator for the rows; null leaves them unsorted. */
    public void applyComparator(Comparator<?> comparator) {
        this.appliedComparator = comparator;
        onSortChanged();
    }

    /** Sorts by the key, a column index or another sort key, for the reason given. */
    public void sort(Object key, SortEvents event) {
        sortKey = key;
        if (key instanceof Integer) {
            sortColumn = ((Integer) key).intValue();
            requestedColumn = sortColumn;
        }
        sorting = true;
        fireEvent(this, event);
        sorting = false;
    }

    /** Sorts again by the current key. */
    public void resort() {
        sort(sortKey, SortEvents.REFRESH);
    }

    /**
     * Asks for the rows sorted by the factory's comparator; the answer goes to the listener unless
     * a later request or a cancel made this one stale.
     *
     * @param span the time span of the data asked for
     */
    public void requestSort(ComparatorFactory factory, boolean ascending, Object span, SortResultListener listener) {
        if (cancelled) {
            return;
        }
        this.ascending = ascending;
        this.requesting = true;
        final long stamp = ++requestStamp;
        pendingStamp = stamp;
        applyComparator(factory.comparator(this));
        final SortResultListener target = listener;
        Runnable deliver = new GuardedRunnable(this, stamp, new SortCompletionTask(this, new Runnable() {
            @Override
            public void run() {
                requesting = false;
                if (target != null) {
                    target.onSelection(null);
                }
            }
        }, stamp));
        javax.swing.SwingUtilities.invokeLater(deliver);
    }

    // Accessors of the sort tasks

    static Header getHeader(PageSorter t) {
        return t.header;
    }

    static void setAlpha(PageSorter t, float alpha) {
        t.alpha = alpha;
    }

    /** Strength of the sorted header's highlight, 1 at the start of the fade, 0 at its end. */
    public float getAlpha() {
        return alpha;
    }

    static void setFading(PageSorter t, boolean fading) {
        t.fading = fading;
    }

    /** The countdown shown while sorted data is awaited; it is made on first use. */
    static ColumnCountdownPanel countdownOf(final PageSorter t) {
        if (t.countdown == null) {
            t.countdown = new ColumnCountdownPanel(t, COUNTDOWN_MILLIS, COUNTDOWN_TICK, new Runnable() {
                @Override
                public void run() {
                    t.countdownActive = false;
                }
            }, COUNTDOWN_MILLIS);
        }
        t.countdownActive = true;
        return t.countdown;
    }

    static boolean isCountdownRunning(PageSorter t) {
        return t.countdown != null && t.countdownActive;
    }

    static long getRequestStamp(PageSorter t) {
        return t.requestStamp;
    }

    static void setCompletedStamp(PageSorter t, long stamp) {
        t.completedStamp = stamp;
    }

    static void setPendingStamp(PageSorter t, long stamp) {
        t.pendingStamp = stamp;
    }

    /** Whether an answer is still awaited. */
    public boolean isPending() {
        return pendingStamp != 0;
    }

    static void setRefreshed(PageSorter t, boolean refreshed) {
        t.refreshed = refreshed;
    }

    static void setRequestedColumn(PageSorter t, int column) {
        t.requestedColumn = column;
    }

    static void setSortColumn(PageSorter t, int column) {
        t.sortColumn = column;
    }

    static int getSortColumn(PageSorter t) {
        return t.sortColumn;
    }

    static Object getSortKey(PageSorter t) {
        return t.sortKey;
    }

    /** Takes back the comparator of the earlier settings. */
    @SuppressWarnings("unchecked")
    static void restoreSettings(PageSorter t, SortSettings settings) {
        t.comparator = settings == null ? null : settings.getComparator();
        t.applyComparator(t.comparator);
    }

    /** Takes the rows that a sort request returned. */
    static void applyResult(PageSorter t, Object result) {
        t.lastResult = result;
        t.requesting = false;
        t.refreshed = true;
        t.onSortChanged();
    }

    /** Tells the table that its sort changed for the reason given. */
    static void fireEvent(PageSorter t, SortEvents event) {
        if (event != SortEvents.NONE) {
            t.onSortChanged();
        }
    }
}
