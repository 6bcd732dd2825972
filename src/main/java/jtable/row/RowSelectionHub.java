package jtable.row;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import elrelin.SecDef;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.RowAction;
import jclient.TableRow;

import jcolumn.Columns;
import jcolumn.Layout;

import jtable.basic.BaseTableModel;
import jtable.basic.BasicTableModel;
import jtable.layout.LayoutUpdater;

/**
 * Ties a table whose cells hold table rows to the column layout it shows: the rows and columns,
 * the data fields the layout asks for, and actions applied to every row.
 */
public class RowSelectionHub {

    /** Switches the column settings to their alternate flow; off in the application. */
    public static boolean altFlow;

    private static final RowSelectionHub DEFAULT = new RowSelectionHub("default");

    private JTable table;
    private Layout layout;
    private final State state = new State(this);
    private final LayoutUpdater layoutUpdater = new LayoutUpdater(this);
    private ColumnSettingsApplier columnSettings;

    /** @param name names the table the hub serves, for its rows to find it */
    public RowSelectionHub(String name) {
    }

    /** The hub of the tables that have none of their own. */
    public static RowSelectionHub getDefault() {
        return DEFAULT;
    }

    /** The application's hub: the default one. */
    public static RowSelectionHub getInstance() {
        return DEFAULT;
    }

    /** The rows selected in the table, or null without a table. */
    public Selection getSelection() {
        if (table == null) {
            return null;
        }
        List<TableRow> rows = new ArrayList<TableRow>();
        for (int r : table.getSelectedRows()) {
            for (int c = 0; c < getColumnCount(); c++) {
                TableRow row = getRowAt(r, c);
                if (row != null && !rows.contains(row)) {
                    rows.add(row);
                }
            }
        }
        return new Selection(rows);
    }

    /** The hub is the model of its tables: it also serves their layouts and tells their state. */
    public RowSelectionHub getModel() {
        return this;
    }

    public RowSelectionHub getLayoutService() {
        return this;
    }

    public LayoutUpdater getLayoutUpdater() {
        return layoutUpdater;
    }

    public State getState() {
        return state;
    }

    public State getStatus() {
        return state;
    }

    /** Finds the contracts of ticker entries. */
    public ArticleResolver getArticleResolver() {
        return ArticleResolver.INSTANCE;
    }


    static JTable getTable(RowSelectionHub hub) {
        return hub.table;
    }

    /**
     * The table shows the hub's rows. With a layout, the rows take the per-row features that the
     * layout's columns call for, and so does each row the table gets later.
     */
    public void setTable(JTable table) {
        this.table = table;
        if (table != null && layout != null && columnSettings == null) {
            columnSettings = new ColumnSettingsApplier(this);
            columnSettings.enable();
            table.getModel().addTableModelListener(e -> {
                // rows inserted, or all rows when the model changed as a whole
                boolean all = e.getLastRow() == Integer.MAX_VALUE;
                if ((all || e.getType() == TableModelEvent.INSERT) && e.getSource() instanceof BasicTableModel) {
                    int last = Math.min(e.getLastRow(), ((BasicTableModel) e.getSource()).getRowCount() - 1);
                    for (int r = Math.max(e.getFirstRow(), 0); r <= last; r++) {
                        Object row = ((BasicTableModel) e.getSource()).getCellObject(r, 0);
                        if (row instanceof TableRow) {
                            columnSettings.apply((TableRow) row);
                        }
                    }
                }
            });
        }
    }

    /** A table of a layout's rows gets its own hub, which shows that layout. */
    public static void forTable(JTable table) {
        if (table.getModel() instanceof BaseTableModel && ((BaseTableModel) table.getModel()).getLayout() != null) {
            RowSelectionHub hub = new RowSelectionHub(table.getName());
            ((BaseTableModel) table.getModel()).getLayout().setRowSelectionHub(hub);
            hub.setTable(table);
        }
    }

    public Layout layout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /** The columns of the layout; none without one. */
    public Columns columns() {
        return layout == null ? new Columns() : layout.getColumns();
    }

    /** Whether the layout has a column of any of the ids. */
    public boolean hasAnyField(int... ids) {
        if (layout == null) {
            return false;
        }
        for (int id : ids) {
            if (layout.findColumn(id) != null) {
                return true;
            }
        }
        return false;
    }

    public int getRowCount() {
        return table == null ? 0 : table.getRowCount();
    }

    public int getColumnCount() {
        return table == null ? 0 : table.getColumnCount();
    }

    /** The table row in the cell (the row a model's cell stands for), or null when it holds none. */
    public TableRow getRowAt(int row, int column) {
        Object value = table == null ? null : table.getModel() instanceof BasicTableModel
                ? ((BasicTableModel) table.getModel()).getCellObject(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column))
                : table.getValueAt(row, column);
        return value instanceof TableRow ? (TableRow) value : null;
    }

    /** Applies the action to each row of the table once. */
    public void applyToRows(RowAction action) {
        List<TableRow> done = new ArrayList<TableRow>();
        for (int r = 0; r < getRowCount(); r++) {
            for (int c = 0; c < getColumnCount(); c++) {
                TableRow row = getRowAt(r, c);
                if (row != null && !done.contains(row)) {
                    done.add(row);
                    action.applyTo(row);
                }
            }
        }
    }

    /** The user interface settings changed: the table is laid out and painted again. */
    public void onUiConfigChanged() {
        if (table != null) {
            table.revalidate();
            table.repaint();
        }
    }

    /** The table rows that the user selected. */
    public static final class Selection {
        private final List<TableRow> rows;

        Selection(List<TableRow> rows) {
            this.rows = rows;
        }

        public boolean isEmpty() {
            return rows.isEmpty();
        }

        public List<TableRow> getRows() {
            return rows;
        }

        /** The account of the selection: that of the first selected row that names one. */
        public AccountSpec getAccountSpec() {
            for (TableRow row : rows) {
                if (row.getAccountSpec() != null) {
                    return row.getAccountSpec();
                }
            }
            return null;
        }
    }

    /** Gives the application's contract for a ticker entry. */
    public static final class ArticleResolver {
        static final ArticleResolver INSTANCE = new ArticleResolver();

        public Article resolve(SecDef entry) {
            return AppContext.getInstance().articles().fromSecDef(entry);
        }
    }

    /** The state of the hub's table: whether it shows, and whether its rows arrived. */
    public static final class State {
        private final RowSelectionHub hub;

        State(RowSelectionHub hub) {
            this.hub = hub;
        }

        public boolean isActive() {
            return hub.table != null && hub.table.isShowing();
        }

        public boolean isReady() {
            return hub.getRowCount() > 0;
        }
    }
}
