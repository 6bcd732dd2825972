package jcolumn.quotedetails;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import jclient.AppContext;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.BasicTable;
import jtable.jtsrow.RowContext;

import veldaren.table.sparse.SparseTableView;

/**
 * A column whose cell shows a group of prices side by side, such as bid and ask: the group's own
 * columns, then its extra columns. A mouse event is told which of them it hit.
 */
public abstract class PricesGroupColumn extends Column {

    /** What the column under the mouse is asked for. */
    public enum EventColIdUsage {
        TOOLTIP,
        HIGHLIGHT
    }

    private final List<Column> columns = new ArrayList<Column>();
    private final List<Column> extraColumns = new ArrayList<Column>();
    private Layout layout;

    /** @param style the mode or style the group is drawn in; subclasses keep it */
    protected PricesGroupColumn(int id, int type, Object style) {
        super(id, type);
    }


    public Layout getLayout() {
        return layout;
    }

    /** The columns of the group, in the order they are shown. */
    public List<Column> columns() {
        return columns;
    }

    public List<Column> extraColumns() {
        return extraColumns;
    }

    /** The two extra columns, given by id, shown beside the group's own. */
    public void setExtraColumnIds(int first, int second) {
        extraColumns.clear();
        extraColumns.add(new Column(first, getType()));
        extraColumns.add(new Column(second, getType()));
    }

    /** Binds the column to its layout. */
    public void init(AppContext context, Layout layout, int index) {
        this.layout = layout;
    }

    public void initialize(AppContext context, Layout layout, int index) {
        init(context, layout, index);
    }

    public int defaultWidth() {
        return (int) getPreferredWidth();
    }

    public int getDefaultWidth() {
        return defaultWidth();
    }

    public int minimumWidth() {
        return getMinWidth();
    }

    /** Whether the row has a cell in this column. */
    public boolean isApplicable(TableRow row) {
        return row != null;
    }

    public void destroy() {
        columns.clear();
        extraColumns.clear();
        layout = null;
    }

    /** One label a column, showing the column's value for the context's row. */
    public static List<Component> createCells(BasicTable table, RowContext context, List<? extends Column> columns,
            Component component, boolean selected, boolean focused) {
        List<Component> cells = new ArrayList<Component>();
        Object row = context == null ? null : context.getRow();
        for (Column c : columns) {
            Object value = c.value(row);
            JLabel cell = new JLabel(value == null ? "" : String.valueOf(value));
            cell.setFont(component.getFont());
            cell.setForeground(component.getForeground());
            cells.add(cell);
        }
        return cells;
    }

    /**
     * The id of the group column that the mouse is over: the cell is split evenly among the
     * group's columns and then its extra columns; -1 outside of them.
     */
    protected int findColumnId(JComponent comp, MouseEvent event, Rectangle cellBounds, EventColIdUsage usage) {
        List<Column> all = new ArrayList<Column>(columns);
        all.addAll(extraColumns);
        if (all.isEmpty() || cellBounds == null || cellBounds.width <= 0 || !cellBounds.contains(event.getPoint())) {
            return -1;
        }
        int index = (event.getX() - cellBounds.x) * all.size() / cellBounds.width;
        return all.get(Math.min(index, all.size() - 1)).getId();
    }

    protected int columnIdAt(JComponent comp, MouseEvent event, Rectangle cellBounds, EventColIdUsage usage) {
        return findColumnId(comp, event, cellBounds, usage);
    }

    /** The id of the group column under the mouse event, or -1. */
    protected int getColumnIdAt(MouseEvent event, EventColIdUsage usage) {
        Component source = event.getComponent();
        if (!(source instanceof JComponent)) {
            return -1;
        }
        Rectangle bounds = source instanceof SparseTableView
                ? ((SparseTableView) source).getCellBounds(event.getPoint(), true)
                : new Rectangle(0, 0, source.getWidth(), source.getHeight());
        return columnIdAt((JComponent) source, event, bounds, usage);
    }

    protected int hoveredColumnId(MouseEvent event, EventColIdUsage usage) {
        return getColumnIdAt(event, usage);
    }
}
