package jcolumn.spreadscanner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import feature.spreadscanner.SpreadScannerRow;

import jclient.AppContext;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import jcolumn.sort.SortSettings;

import jtable.basic.BaseTable;
import jtable.basic.BasicTable;
import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.TextRenderer;

import jutils.UiColors;

import trader.common.tag.ChainTag;

/**
 * A column of the spread scanner table: a figure of each scanned strategy, computed from its row
 * and shown by the column's formatter. Rows sort by the figure, child rows beside their parents.
 */
public abstract class AbstractSpreadScannerColumn extends Column {

    /** Switches the scanner columns to their alternate flow; off in the application. */
    public static boolean bypass;

    /** The background of the cells that do not color themselves. */
    protected Color defaultBackground = UiColors.CONTENT_BACKGROUND;

    private String description;

    /** @param header the text of the header */
    protected AbstractSpreadScannerColumn(int id, String header) {
        this(id, header, null);
    }

    protected AbstractSpreadScannerColumn(int id, String header, String description) {
        super(id, 0);
        setHeader(header);
        this.description = description;
        setAlignment(SwingConstants.RIGHT);
    }

    /** @param help the longer text of the header's tooltip */
    protected AbstractSpreadScannerColumn(int id, ChainTag name, ChainTag header, ChainTag description, ChainTag help) {
        this(id, header.text(), description.text());
        setTitle(name.text());
        setToolTip(help.text());
    }

    public void setHeader(String header) {
        setHeaderText(header);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** How the column shows its figures; as amounts unless a column says otherwise. */
    protected ColumnValueFormatter getFormatter() {
        return ColumnValueFormatter.AMOUNT;
    }

    /** The figure of the strategy; Double.MAX_VALUE for none. */
    protected abstract double computeValue(SpreadScannerRow row);

    /** What the cell shows: the figure in the column's format. */
    protected Object computeDisplayValue(SpreadScannerRow row) {
        return getFormatter().format(computeValue(row));
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        return row instanceof SpreadScannerRow ? computeDisplayValue((SpreadScannerRow) row) : null;
    }

    /** The value of the row's cell. */
    public Object getCellValue(TableRow row) {
        Object value = getDisplayValue(row);
        return value == null ? "" : value;
    }

    /** Takes the column into the layout at the index. */
    public void init(AppContext context, Layout layout, int index) {
    }

    /** Whether the column stays at the left while the others scroll. */
    public boolean isFrozen() {
        return false;
    }

    /** Whether the user may take the column out of the table. */
    public boolean isRemovable() {
        return true;
    }

    public int getColumnWidth() {
        return getWidth();
    }

    public CellColoringRule getColoringRule(Object row) {
        return CellColoringRule.NONE;
    }

    /** The renderer of the cells. */
    public TableCellRenderer getCellRenderer() {
        return getCellRenderer((BasicTable) null);
    }

    public TableCellRenderer getRenderer(BaseTable table) {
        return TextRenderer.DEFAULT;
    }

    /** The tooltip of the header: the column's help, else its description. */
    public String getTooltipText(BaseTable table) {
        return getToolTip() != null ? getToolTip() : description;
    }

    /** The tooltip of a cell: the column's description. */
    public String getToolTipText(BaseTable table, Object value, MouseEvent event) {
        return description;
    }

    /** A click on a cell; nothing unless a column says so. */
    public void onMouseClicked(BaseTable table, Object value, MouseEvent event) {
    }

    /** Shows the row in the cell; the flag says whether the row opens onto its legs. */
    protected void renderCell(Component c, boolean canExpand, TableRow row, Object value) {
        styleCell(c, false, row, value);
    }

    /** Shows the value in the cell, in the row's style. */
    protected void styleCell(Component c, boolean isRowSelected, TableRow row, Object value) {
        applyRowStyle(row, isRowSelected, c);
        if (c instanceof JLabel) {
            ((JLabel) c).setText(value == null ? "" : String.valueOf(value));
            ((JLabel) c).setHorizontalAlignment(m_alignment);
        }
    }

    /** The colors of the row: selected or plain, a parent row in bold. */
    protected void applyRowStyle(TableRow row, boolean isRowSelected, Component c) {
        c.setBackground(isRowSelected ? UiColors.PANEL_SELECTION : defaultBackground);
        c.setForeground(UiColors.TEXT);
        boolean parent = row instanceof SpreadScannerRow && ((SpreadScannerRow) row).getParent() == null
                && ((SpreadScannerRow) row).getMate() != null;
        c.setFont(c.getFont().deriveFont(parent ? Font.BOLD : Font.PLAIN));
    }

    /** Orders rows by their figures, rows without one last. */
    protected Comparator<SpreadScannerRow> createComparator() {
        return new Comparator<SpreadScannerRow>() {
            public int compare(SpreadScannerRow a, SpreadScannerRow b) {
                double va = computeValue(a);
                double vb = computeValue(b);
                return va == vb ? 0 : va == Double.MAX_VALUE ? 1 : vb == Double.MAX_VALUE ? -1 : Double.compare(va, vb);
            }
        };
    }

    /** Sorts rows by the column's comparator, child rows beside their parents. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Comparator<TableRow> getComparator(SortSettings settings) {
        ScannerRowComparator comparator = new ScannerRowComparator(createComparator());
        comparator.setDirection(jcolumn.sort.SortDirection.ASCENDING);
        return (Comparator) comparator;
    }
}
