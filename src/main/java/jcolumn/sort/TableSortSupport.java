/*
 * Attaches sorting to an interactive table: header clicks toggle the sort, and rows whose data the
 * clicked column cannot sort yet get market data snapshot subscribers. Each arriving snapshot
 * removes its listener through removeListener, which queues a new sort on the event thread. Model
 * changes reach refreshSnapshots, so the awaited subscribers check their data again. destroy sets
 * disposed and unhooks the listeners, and sorts already queued then do nothing.
 */
package jcolumn.sort;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.CustomTable;
import jclient.TableRow;
import jclient.record.TimeSpan;

import jcolumn.Column;

import jtable.basic.BaseTableModel;
import jtable.basic.InteractiveTable;
import jtable.layout.LayoutTableModel;
import trader.common.data.table.SortedTableModel;
import obtator.trader.common.Disposable;

class TableSortSupport implements Disposable, ListenerHost, SortHandler {
    /** The most rows that wait on a snapshot of their market data at once. */
    static final int SNAPSHOT_LIMIT = 100;

    private final InteractiveTable table;
    private MouseListener mouseListener;
    private final TableModelListener modelListener;
    /** The listeners of the snapshots still awaited. */
    private final List<RefreshListener> snapshotListeners = new CopyOnWriteArrayList<RefreshListener>();
    /**
     * Volatile so that a sort already queued on the event thread sees a later destroy.
     */
    private volatile boolean disposed;

    private SortSettings getSortModel() {
        return (SortSettings)this.table.getModel();
    }

    private SortableHeader getSortableTable() {
        return (SortableHeader)this.table;
    }

    public TableSortSupport(InteractiveTable table) {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        this.table = table;
        boolean handled = HeaderSortRules.isSortSupported(this.table);
        if(!alternatePath) {
            // Tables that HeaderSortRules does not accept are rejected at construction.
            if(!handled) {
                throw new IllegalArgumentException("sort is not supported for this table [" + table + "]");
            }

            // Without alternatePath, a model that is a SortedTableModel gets no header click
            // listener here.
            handled = this.table.getModel() instanceof SortedTableModel;
        }

        if(!handled) {
            this.mouseListener = new HeaderClickListener(this);
            this.table.getTableHeader().addMouseListener(this.mouseListener);
        }

        // The model listener and the header renderer are installed in every case.
        this.modelListener = new SortModelListener(this);
        this.table.getModel().addTableModelListener(this.modelListener);
        this.table.getTableHeader().setDefaultRenderer(SortHeaderRenderer.INSTANCE);
    }

    @Override
    public void destroy() {
        // Set before unhooking, so sorts queued earlier skip their work when they run.
        disposed = true;
        if(!SnapshotSortableTickerColumn.alternatePath) {
            if(this.mouseListener != null) {
                this.table.getTableHeader().removeMouseListener(this.mouseListener);
            }
        }

        this.table.getModel().removeTableModelListener(this.modelListener);
    }

    private void processClick(MouseEvent event) {
        if(!HeaderSortRules.isSortClick(event, this.table)) {
            return;
        }

        ComparatorFactory column = this.findColumn(event);
        if(!SnapshotSortableTickerColumn.alternatePath) {
            if(column == null) {
                return;
            }
        }

        HeaderSortRules.toggleSort(column, this.table, true);
        // Snapshots are requested for the clicked column's model index; a negative index makes
        // requestSnapshots return at once.
        requestSnapshots(this.table.convertColumnIndexToModel(this.table.columnAtPoint(event.getPoint())));
    }

    /**
     * The rows whose data the column cannot sort yet get a snapshot of their market data (up
     * to SNAPSHOT_LIMIT of them); as each comes, the rows are sorted again.
     */
    private void requestSnapshots(int modelColumn) {
        BaseTableModel model = table.getModel() instanceof BaseTableModel ? (BaseTableModel) table.getModel() : null;
        // A missing BaseTableModel or layout leaves sorted null, which the instanceof test below
        // also rejects.
        Column sorted = model == null || model.getLayout() == null || modelColumn < 0 ? null : model.getLayout().getColumn(modelColumn);
        if (!(sorted instanceof SortDataSource)) {
            return;
        }
        SortDataSource column = (SortDataSource) sorted;
        Set<SortDataSource> rules = Collections.singleton(column);
        for (TableRow row : model.getRows().getRows()) {
            Article article = row.getArticle();
            // The limit counts all snapshots still awaited across clicks: with 98 pending, at most
            // 2 more rows get subscribers.
            if (snapshotListeners.size() >= SNAPSHOT_LIMIT) {
                return;
            }
            // Rows with an empty article, or rows the column can already sort with
            // TimeSpan.DEFAULT, need no snapshot.
            if (!Article.isEmpty(article) && !column.isSortable(row, TimeSpan.DEFAULT)) {
                // Each subscriber's listener is kept in snapshotListeners, and the subscriber is
                // registered with both the article's record feed and its quote feed.
                SnapshotSubscriber subscriber = new SnapshotSubscriber(this, this, rules, quoteOf(row), article,
                        SNAPSHOT_LIMIT, new AtomicBoolean(true));
                snapshotListeners.add(subscriber.getListener());
                article.getRecordFeed().addListener(subscriber);
                article.getQuoteFeed().subscribe(subscriber);
            }
        }
    }

    /** The quote row of the row's contract: the row itself when it is one. */
    private static BaseQuoteRow quoteOf(TableRow row) {
        if (row instanceof BaseQuoteRow) {
            return (BaseQuoteRow) row;
        }
        // For other rows, a fresh quote row carries only the row's article.
        BaseQuoteRow quote = new BaseQuoteRow();
        quote.setArticle(row.getArticle());
        return quote;
    }

    /** A snapshot came: its listener goes, and the rows are sorted again. */
    @Override
    public void removeListener(RefreshListener listener) {
        // Only a listener still in the list triggers a sort, so a repeated or unknown removal does
        // nothing.
        if (snapshotListeners.remove(listener)) {
            handle(this);
        }
    }

    /** Sorts the rows of the host's table again, on the event thread. */
    @Override
    public void handle(ListenerHost host) {
        // The host argument is not read; the sort always targets this table.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, since destroy may come after the sort was queued.
                if (!disposed) {
                    getSortableTable().sort();
                }
            }
        });
    }

    @Override
    public boolean isActive() {
        // True while any snapshot is still awaited.
        return !snapshotListeners.isEmpty();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /** The rows of the table changed: the snapshots still awaited check their data again. */
    static void refreshSnapshots(TableSortSupport support) {
        // The copy-on-write list iterates over a snapshot, so listeners removed during a refresh
        // do not disturb the loop.
        for (RefreshListener listener : support.snapshotListeners) {
            listener.refresh();
        }
    }

    private ComparatorFactory findColumn(MouseEvent event) {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        ComparatorFactory column = null;
        int columnAtPoint = this.table.columnAtPoint(event.getPoint());
        int fromHeader = columnAtPoint;
        if(!alternatePath) {
            // Without alternatePath, a click outside every column gives no column.
            if(columnAtPoint == -1) {
                return null;
            }

            // Flag that is 1 only for a LayoutTableModel table when the event comes from its
            // header.
            fromHeader = this.getSortModel() instanceof LayoutTableModel
                    && event.getComponent() instanceof JTableHeader ? 1 : 0;
        }

        // Prefer the column the layout reports under the mouse in the header
        if(fromHeader != 0) {
            Column headerColumn = ((LayoutTableModel)this.getSortModel()).getColumnLayout()
                    .columnAt(event, (CustomTable)((JTableHeader)event.getComponent()).getTable());
            // Without alternatePath, a layout column that is not a ComparatorFactory is ignored,
            // and the model lookup below is used instead.
            if(alternatePath || headerColumn instanceof ComparatorFactory) {
                column = (ComparatorFactory)headerColumn;
            }
        }

        if(alternatePath) {
            return column;
        }

        if(column == null) {
            // Fallback: the model's factory for the clicked column's model index.
            column = this.getSortModel().getFactory(this.table.convertColumnIndexToModel(columnAtPoint));
        }

        return column;
    }

    /**
     * These static accessors give code in this package access to private members; getSettings and
     * getSortableModelOf return the same model, as do getTable and getSortableTableOf.
     */
    static ComparatorFactory findColumnFor(TableSortSupport support, MouseEvent event) {
        return support.findColumn(event);
    }

    static void handleClick(TableSortSupport support, MouseEvent event) {
        support.processClick(event);
    }

    static SortSettings getSortableModelOf(TableSortSupport support) {
        return support.getSortModel();
    }

    static SortableHeader getSortableTableOf(TableSortSupport support) {
        return support.getSortableTable();
    }

    static SortSettings getSettings(TableSortSupport support) {
        return support.getSortModel();
    }

    static SortableHeader getTable(TableSortSupport support) {
        return support.getSortableTable();
    }
}
