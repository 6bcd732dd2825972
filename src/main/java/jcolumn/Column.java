package jcolumn;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.TableRow;

import jcolumn.sort.SortSettings;

import jtable.basic.BaseTableModel;
import jtable.basic.BasicTable;
import jtable.basic.IColumn;
import jtable.basic.RowHeaderTable;
import jtable.basic.TextRenderer;

/**
 * A column of a table layout: its id, its type code, its header and its widths. Subclasses give
 * the value that a row shows in it.
 */
public class Column implements IColumn, Cloneable {

    private final int id;
    private final int type;
    private String title;
    protected String headerText;
    protected String toolTip;
    protected int m_width = -1;
    private java.awt.Color color;
    /** The horizontal alignment of the cells, a SwingConstants value. */
    protected int m_alignment = javax.swing.SwingConstants.LEADING;
    private double preferredWidth = 75;
    private int minWidth = 15;
    private boolean readOnly;
    /** The column's name in exported rows. */
    private String exportTag;
    /** Made once, so that a second click on the header knows the column it sorts by. */
    private transient Comparator<TableRow> valueComparator;

    public Column(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /** The application the columns work in. */
    public static AppContext getContext() {
        return AppContext.getInstance();
    }

    public int getId() {
        return id;
    }

    public int getColumnId() {
        return id;
    }

    /** The type code of the column, which tells how its values are shown. */
    public int getType() {
        return type;
    }

    /** Key of the column in saved column orders. */
    public String getKey() {
        return String.valueOf(id);
    }

    /** Place of the column among columns that no saved order lists: by id. */
    public int getOrderWeight() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The text of the column header: the header text if one is set, else the title. */
    public String getHeaderText() {
        return headerText != null ? headerText : title;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /** The name of the column in menus. */
    public String getDisplayName() {
        String name = getHeaderText();
        return name != null ? name : getKey();
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setTooltip(String toolTip) {
        setToolTip(toolTip);
    }

    public void setExportTag(String exportTag) {
        this.exportTag = exportTag;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    /** The current width; the preferred width until one is set. */
    /** The color of the column's values; null for the table's. */
    public void setColor(java.awt.Color color) {
        this.color = color;
    }

    public java.awt.Color getColor() {
        return color;
    }

    public int getWidth() {
        return m_width >= 0 ? m_width : (int) preferredWidth;
    }

    public void setWidth(int width) {
        this.m_width = Math.max(minWidth, width);
    }

    public void setColumnWidth(int width) {
        setDefaultWidth(width);
    }

    /** The width the column takes until the user sizes it. */
    public void setDefaultWidth(int width) {
        setPreferredWidth(width);
    }

    public int getAlignment() {
        return m_alignment;
    }

    public void setAlignment(int alignment) {
        m_alignment = alignment;
    }

    public int getPreferredWidth() {
        return preferredWidth();
    }

    /** The width the column asks for; a subclass may give its own. */
    public int preferredWidth() {
        return (int) Math.round(preferredWidth);
    }

    public void setPreferredWidth(double preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** The value the row shows in this column; none unless a subclass gives it. */
    public Object getDisplayValue(TableRow row) {
        return null;
    }

    public Object getColumnValue(TableRow row) {
        return getDisplayValue(row);
    }

    /** Whether the column must stay in its layout. */
    public boolean isRequired() {
        return false;
    }

    /** Whether the cells of the column can be selected. */
    protected boolean isSelectable() {
        return true;
    }

    /** The renderer of the column's cells in the table. */
    public TableCellRenderer getCellRenderer(BasicTable table) {
        return TextRenderer.DEFAULT;
    }

    public TableCellRenderer getCellRenderer() {
        return getCellRenderer((BasicTable) null);
    }

    /** Whether the row's cell in this column can be edited: unless the column is read only. */
    public boolean isEditable(BaseTableModel model, Object rowData) {
        return !isReadOnly();
    }

    /** A click on a cell of the row; nothing unless a column says so. */
    public void handleClick(BaseTableModel model, Object rowData, MouseEvent e) {
    }

    /** The pointer left the table; nothing unless a column keeps hover state. */
    public void handleMouseExit(RowHeaderTable table, BaseTableModel model, Object rowData, MouseEvent e) {
    }

    /** The tooltip of a cell of the column: the column's tooltip. */
    public String getTooltip(BasicTable table, Object cell, MouseEvent event) {
        return toolTip;
    }

    /**
     * Orders rows by the column's values: comparable values in their natural order, others by
     * their text; rows without a value come last.
     */
    public Comparator<TableRow> getComparator(SortSettings settings) {
        if (valueComparator == null) {
            valueComparator = createValueComparator();
        }
        return valueComparator;
    }

    private Comparator<TableRow> createValueComparator() {
        return new Comparator<TableRow>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(TableRow a, TableRow b) {
                Object va = a == null ? null : getColumnValue(a);
                Object vb = b == null ? null : getColumnValue(b);
                if (va == null || vb == null) {
                    return va == vb ? 0 : va == null ? 1 : -1;
                }
                if (va instanceof Comparable && va.getClass().isInstance(vb)) {
                    return ((Comparable<Object>) va).compareTo(vb);
                }
                return String.valueOf(va).compareTo(String.valueOf(vb));
            }
        };
    }

    /** A column takes part in every visit of a row that exists. */
    @Override
    public boolean acceptsRow(Object visitor, Object row) {
        return row != null;
    }

    /** The value of the column for a row object: its column value when it is a table row. */
    public Object value(Object row) {
        return row instanceof TableRow ? getColumnValue((TableRow) row) : null;
    }

    @Override
    public Object clone() {
        try {
            Column copy = (Column) super.clone();
            copy.valueComparator = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the column with the same settings. */
    public Column copy() {
        return (Column) clone();
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
