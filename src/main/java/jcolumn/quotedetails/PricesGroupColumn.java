package jcolumn.quotedetails;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.record.KeepAlivePreference;

import jtable.basic.CellModel;
import jtable.basic.RowIterator;

import trader.common.tag.ChainTag;

import veldaren.table.sparse.LayoutOrientation;
import veldaren.table.sparse.SparseCell;
import veldaren.table.sparse.SparseCellPanel;
import veldaren.table.sparse.SparseTable;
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
    private transient AppContext context;
    private transient int index;
    private transient SparseCell cell;
    private transient int highlightedId = -1;
    private transient boolean pressed;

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
        extraColumns.add(new QuoteFieldColumn(first, getType()));
        extraColumns.add(new QuoteFieldColumn(second, getType()));
    }

    /** Binds the column to its layout. */
    public void init(AppContext context, Layout layout, int index) {
        this.layout = layout;
        this.context = context;
        this.index = index;
    }

    public void initialize(AppContext context, Layout layout, int index) {
        init(context, layout, index);
    }

    public int defaultWidth() {
        return getPreferredWidth();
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

    /**
     * The id of the group column under the mouse event, or -1. On a sparse table each container of
     * the cell under the mouse is offered, with its bounds in the table's coordinates.
     */
    protected int getColumnIdAt(MouseEvent event, EventColIdUsage usage) {
        Component source = event.getComponent();
        if (!(source instanceof JComponent)) {
            return -1;
        }
        if (source instanceof SparseTable) {
            Component cellComp = ((SparseTable) source).getComponentAt(event.getPoint());
            return cellComp instanceof JComponent && cellComp != source
                    ? columnIdIn((JComponent) cellComp, (JComponent) source, event, usage) : -1;
        }
        Rectangle bounds = source instanceof SparseTableView
                ? ((SparseTableView) source).getCellBounds(event.getPoint(), true)
                : new Rectangle(0, 0, source.getWidth(), source.getHeight());
        return columnIdAt((JComponent) source, event, bounds, usage);
    }

    private int columnIdIn(JComponent comp, JComponent table, MouseEvent event, EventColIdUsage usage) {
        Rectangle bounds = SwingUtilities.convertRectangle(comp.getParent(), comp.getBounds(), table);
        int id = columnIdAt(comp, event, bounds, usage);
        for (int i = 0; id == -1 && i < comp.getComponentCount(); i++) {
            if (comp.getComponent(i) instanceof JComponent) {
                id = columnIdIn((JComponent) comp.getComponent(i), table, event, usage);
            }
        }
        return id;
    }

    protected int hoveredColumnId(MouseEvent event, EventColIdUsage usage) {
        return getColumnIdAt(event, usage);
    }

    /** The group's own columns, by id: each shows one quote field of the row. */
    public void setColumnIds(int... ids) {
        columns.clear();
        for (int id : ids) {
            columns.add(new QuoteFieldColumn(id, getType()));
        }
    }

    public List<Column> getColumns() {
        return columns();
    }

    public int getColumnCount() {
        return columns.size();
    }

    protected AppContext appContext() {
        return context != null ? context : AppContext.instance();
    }

    protected AppContext getEnvironment() {
        return appContext();
    }

    protected Layout layout() {
        return layout;
    }

    protected int index() {
        return index;
    }

    /** The one component the column draws its cell into. */
    public Component rendererComponent(RowIterator iterator) {
        if (cell == null) {
            cell = new SparseCell();
        }
        return cell;
    }

    public Component getCellComponent(Object row) {
        return rendererComponent((RowIterator) null);
    }

    /** Width of the cell as last laid out. */
    protected int cellWidth() {
        return cell == null ? 0 : cell.getWidth();
    }

    protected int getCurrentWidth() {
        return cellWidth();
    }

    /** The components shown in every cell before the values: the cell's header. */
    protected List<Component> fixedComponents() {
        return cell == null ? new ArrayList<Component>() : Arrays.asList(cell.getTopPanel().getComponents());
    }

    /** The id of the group column under the mouse, -1 when none. */
    protected int activeColumnId() {
        return highlightedId;
    }

    protected int getHighlightedColumnId() {
        return activeColumnId();
    }

    /** Whether the mouse button is held down over the highlighted column. */
    protected boolean isPressed() {
        return pressed && highlightedId != -1;
    }

    /** A held-down column is highlighted in the alternate color. */
    protected boolean isAlternateHighlight() {
        return isPressed();
    }

    /** Follows the mouse over the cell: which group column it is over and whether it is held down. */
    public void trackMouse(MouseEvent e) {
        highlightedId = hoveredColumnId(e, EventColIdUsage.HIGHLIGHT);
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            pressed = true;
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == MouseEvent.MOUSE_MOVED) {
            pressed = false;
        }
    }

    public void clearMouse() {
        highlightedId = -1;
        pressed = false;
    }

    /** How long the market data of the row is kept alive. */
    protected KeepAlivePreference keepAlivePreference(Object row) {
        return KeepAlivePreference.resolve(row);
    }

    protected KeepAlivePreference getQuoteKey(Object row) {
        return keepAlivePreference(row);
    }

    /** One label a column, showing the column's value for the row, in the component's font. */
    protected List<Component> bindChildren(RowIterator iterator, Object value, List<Column> cols, Component component,
            boolean activeRow, boolean activeColumn) {
        List<Component> cells = new ArrayList<Component>();
        for (Column c : cols) {
            Object v = c.value(value);
            JLabel label = new JLabel(v == null ? "" : String.valueOf(v), SwingConstants.CENTER);
            label.setFont(component.getFont());
            label.setForeground(c.getColor() != null ? c.getColor() : component.getForeground());
            label.setOpaque(true);
            cells.add(label);
        }
        return cells;
    }

    protected List<Component> buildComponents(CellModel model, Object value, List<Column> cols, Component component,
            boolean selected, boolean focused) {
        return bindChildren(null, value, cols, component, selected, focused);
    }

    /** The components inside the component that carry one of the tags. */
    protected List<JComponent> taggedComponents(Component component, int row, int column, ChainTag[] tags) {
        List<JComponent> found = new ArrayList<JComponent>();
        collectTagged(component, Arrays.asList(tags), found);
        return found;
    }

    private static void collectTagged(Component c, List<ChainTag> tags, List<JComponent> found) {
        if (c instanceof JComponent && tags.contains(((JComponent) c).getClientProperty(ChainTag.class))) {
            found.add((JComponent) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collectTagged(child, tags, found);
            }
        }
    }

    /** Moves the component's content by the adjustment: x left, y top, width right, height bottom. */
    protected void adjustInsets(Component component, Rectangle adjust) {
        if (component instanceof JComponent) {
            ((JComponent) component).setBorder(BorderFactory.createEmptyBorder(Math.max(0, adjust.y),
                    Math.max(0, adjust.x), Math.max(0, adjust.height), Math.max(0, adjust.width)));
        }
    }

    protected void applyInsets(Component component, Rectangle adjust) {
        adjustInsets(component, adjust);
    }

    /** Shows the tag as the cell's header, over the span of total places (0 for the whole cell). */
    protected void applyHeader(Component cell, ChainTag tag, int span, int total) {
        if (cell instanceof SparseCellPanel) {
            ((SparseCellPanel) cell).setHeader(tag.text(), Math.max(1, span), Math.max(1, total));
        }
    }

    /** Shows the tag as the cell's header in a font of the size. */
    protected void applyHeaderStyle(Component cell, ChainTag tag, int size) {
        applyHeader(cell, tag, 0, 0);
        if (cell instanceof SparseCellPanel) {
            for (Component c : ((SparseCellPanel) cell).getTopPanel().getComponents()) {
                c.setFont(c.getFont().deriveFont((float) size));
            }
        }
    }

    /** Adds a part to an html tooltip, a line each. */
    protected void appendTooltip(StringBuilder tip, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        tip.append(tip.length() == 0 ? "<html>" : "<br>");
        tip.append(text.replace("<html>", "").replace("</html>", ""));
    }

    protected void appendToolTip(StringBuilder tip, String text) {
        appendTooltip(tip, text);
    }

    /** The id of the group column whose component holds the mouse, within the height from the top; -1 when none. */
    protected int previewColumnId(RowIterator iterator, Object value, MouseEvent event, List<Component> components,
            LayoutOrientation orientation, int height) {
        if (components == null || event.getComponent() == null) {
            return -1;
        }
        int first = components.size() - columns.size();
        for (int i = Math.max(0, first); i < components.size(); i++) {
            Component c = components.get(i);
            if (c.getParent() == null) {
                continue;
            }
            Rectangle r = SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), event.getComponent());
            if (height > 0) {
                r.height = Math.max(r.height, height);
            }
            if (r.contains(event.getPoint())) {
                return columns.get(i - first).getId();
            }
        }
        return -1;
    }

    protected int findComponentIndex(CellModel model, Object value, MouseEvent event, List<Component> components,
            LayoutOrientation orientation) {
        return previewColumnId(null, value, event, components, orientation, 0);
    }

    /** The name and value of the group column with the id for the row. */
    protected String previewText(RowIterator iterator, Object value, MouseEvent event, int columnId) {
        List<Column> all = new ArrayList<Column>(columns);
        all.addAll(extraColumns);
        for (Column c : all) {
            if (c.getId() == columnId) {
                Object v = c.value(value);
                return v == null ? null : c.getDisplayName() + ": " + v;
            }
        }
        return null;
    }

    protected String getComponentToolTip(CellModel model, Object value, MouseEvent event, int columnId) {
        return previewText(null, value, event, columnId);
    }

    /** The column's own tooltip, under the values. */
    protected String tooltipFooter(RowIterator iterator) {
        return getToolTip();
    }

    protected String getModelToolTip(CellModel model) {
        return tooltipFooter(null);
    }
}
