package jcolumn;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.table.TableColumn;

import jclient.CustomTable;

import jtable.row.RowSelectionHub;

import veldaren.table.sparse.LayoutOrientation;

/**
 * A named column layout of a table: its ticker (market data) and order columns, their widths, its
 * colors and its options. Observers hear when the layout is marked changed.
 */
public class Layout {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** The widths that the layout gives its columns, by column id. */
    public final class ColumnWidths {
        private final Map<Integer, Integer> widths = new HashMap<Integer, Integer>();

        /** Gives the column of the id the width, now and whenever the column is added later. */
        public void setWidth(int columnId, int width) {
            widths.put(Integer.valueOf(columnId), Integer.valueOf(width));
            Column c = findColumn(columnId);
            if (c != null) {
                c.setPreferredWidth(width);
                c.setWidth(width);
            }
        }

        /** The width set for the column, or -1. */
        public int getWidth(int columnId) {
            Integer w = widths.get(Integer.valueOf(columnId));
            return w == null ? -1 : w.intValue();
        }
    }

    private static final class LayoutObservable extends Observable {
        void fire(Object arg) {
            setChanged();
            notifyObservers(arg);
        }
    }

    private final int layoutId = NEXT_ID.getAndIncrement();
    private final LayoutObservable observers = new LayoutObservable();
    private final TickerColumns columns = new TickerColumns();
    private final OrderColumns orderColumns = new OrderColumns();
    private final ColumnWidths columnWidths = new ColumnWidths();
    private String name;
    private ColumnType columnType = ColumnType.TEXT;
    private LayoutOrientation orientation = LayoutOrientation.HORIZONTAL;
    private Color background;
    private Color foreground;
    private Color gridColor;
    private Color borderColor;
    private Color selectionColor;
    private Font font;
    private boolean builtIn;
    private boolean protectedLayout;
    private boolean compact;
    private boolean suffixVisible;
    private boolean scrollable;
    private boolean lockEnabled;
    private boolean volatilityMode;
    private boolean changed;
    private RowSelectionHub rowSelectionHub;

    public Layout(String name) {
        this.name = name;
    }

    /** A layout without a name, which copyFrom fills. */
    public Layout() {
        this(null);
    }

    /** A copy with copies of the columns and the same settings, under an id of its own. */
    public Layout copy() {
        Layout copy = new Layout(name);
        copy.takeFrom(this);
        return copy;
    }

    /**
     * Takes copies of the other layout's columns and its settings; the name and id stay.
     *
     * @throws CloneNotSupportedException when a column cannot be copied
     */
    public void copyFrom(Layout other) throws CloneNotSupportedException {
        takeFrom(other);
    }

    /** Writes this layout's columns and settings into the other layout, whose name and id stay. */
    public void update(Layout target) {
        target.takeFrom(this);
    }

    private void takeFrom(Layout other) {
        columns.copyFrom(other.columns);
        orderColumns.copyFrom(other.orderColumns);
        columnWidths.widths.putAll(other.columnWidths.widths);
        columnType = other.columnType;
        orientation = other.orientation;
        background = other.background;
        foreground = other.foreground;
        gridColor = other.gridColor;
        borderColor = other.borderColor;
        selectionColor = other.selectionColor;
        font = other.font;
        builtIn = other.builtIn;
        protectedLayout = other.protectedLayout;
        compact = other.compact;
        scrollable = other.scrollable;
        lockEnabled = other.lockEnabled;
        volatilityMode = other.volatilityMode;
    }

    /** The hub of the table rows that show this layout; the hub shows it from now on. */
    public void setRowSelectionHub(RowSelectionHub hub) {
        this.rowSelectionHub = hub;
        hub.setLayout(this);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Kind of the layout; subclasses with a kind of their own say so. */
    public LayoutType getLayoutType() {
        return LayoutType.DEFAULT;
    }

    /** The ticker columns of the layout. */
    public TickerColumns getColumns() {
        return columns;
    }

    public TickerColumns columns() {
        return columns;
    }

    public TickerColumns getTickerColumns() {
        return columns;
    }

    public OrderColumns getOrderColumns() {
        return orderColumns;
    }

    public ColumnWidths getColumnWidths() {
        return columnWidths;
    }

    /** The ticker or order column with the id, or null. */
    public Column findColumn(int id) {
        Column c = columns.findColumn(id);
        return c != null ? c : orderColumns.findColumn(id);
    }

    /** The column of a group, such as the prices group, with the id, or null. */
    public Column getGroupColumn(int id) {
        return findColumn(id);
    }

    /**
     * The ticker column at the index. A number past the columns is taken as a column id, as the
     * sparse tables ask for their group columns (2021 and up): the column with that id, or null.
     */
    public Column getColumn(int index) {
        return index >= 0 && index < columns.size() ? columns.columnAt(index) : findColumn(index);
    }

    public Column getColumnAt(int index) {
        return getColumn(index);
    }

    /** The ticker column under the mouse of the event, on the table or on its header, or null. */
    public Column columnAt(MouseEvent event, CustomTable table) {
        int view = table.columnAtPoint(event.getPoint());
        return view < 0 ? null : getColumn(table.convertColumnIndexToModel(view));
    }

    public ColumnType getColumnType() {
        return columnType;
    }

    public void setColumnType(ColumnType columnType) {
        this.columnType = columnType;
    }

    public LayoutOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LayoutOrientation orientation) {
        this.orientation = orientation;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackgroundColor(Color color) {
        this.background = color;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForegroundColor(Color color) {
        this.foreground = color;
    }

    public Color getGridColor() {
        return gridColor;
    }

    public void setGridColor(Color color) {
        this.gridColor = color;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color color) {
        this.borderColor = color;
    }

    public Color getSelectedBackground() {
        return selectionColor;
    }

    public void setSelectionColor(Color color) {
        this.selectionColor = color;
    }

    /** The font of the layout's table; null keeps the table's own. */
    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public boolean hasCustomFont() {
        return font != null;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public boolean isProtected() {
        return protectedLayout;
    }

    public void setProtected(boolean protectedLayout) {
        this.protectedLayout = protectedLayout;
    }

    /** Whether the user may change the layout: not when it is protected. */
    protected boolean isUserEditable() {
        return !protectedLayout;
    }

    /** Whether the headers show the suffix that tells columns of one name apart. */
    public boolean isSuffixVisible() {
        return suffixVisible;
    }

    public void setSuffixVisible(boolean suffixVisible) {
        this.suffixVisible = suffixVisible;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }

    /** Whether the layout shows volatility in place of prices. */
    public boolean isVolatilityMode() {
        return volatilityMode;
    }

    public boolean isChanged() {
        return changed;
    }

    /** Marks the layout changed or saved; a change is told to the observers. */
    public void setChanged(boolean changed) {
        this.changed = changed;
        if (changed) {
            observers.fire(this);
        }
    }

    public void addLayoutObserver(Observer observer) {
        observers.addObserver(observer);
    }

    public void removeLayoutObserver(Observer observer) {
        observers.deleteObserver(observer);
    }

    /** Gives the table column the column's width, title and tooltip, then its header renderer. */
    protected void configureColumn(Column column, TableColumn tableColumn) {
        tableColumn.setIdentifier(column);
        tableColumn.setHeaderValue(column.getHeaderText());
        tableColumn.setMinWidth(column.getMinWidth());
        tableColumn.setPreferredWidth(column.getPreferredWidth());
        tableColumn.setWidth(column.getWidth());
        installHeaderRenderer(tableColumn);
    }

    /** Sets the header renderer of a table column; the table's default one stays unless overridden. */
    protected void installHeaderRenderer(TableColumn tableColumn) {
    }

    @Override
    public String toString() {
        return name;
    }
}
