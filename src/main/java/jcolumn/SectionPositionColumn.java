package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import feature.selector.SelectorKey;

import jalrotor.Aggregatable;

import jclient.AppContext;
import jclient.PositionRow;
import jclient.PositionSection;
import jclient.SectionRow;
import jclient.TableRow;

import jtable.basic.BasicTable;
import jtable.basic.CellContext;

import jutils.ChartUtils;
import jutils.UiColors;

import trader.common.tag.ChainTag;

import veldaren.table.SummaryRow;

/**
 * A position column that also shows totals on the section rows of a portfolio.
 */
public abstract class SectionPositionColumn extends AbstractPositionColumn {

    /** The configuration of the column's values, or null. */
    protected final Object columnSettings;
    /** The layout of the page the column is in. */
    protected transient Layout workspace;
    /** The text of the tag whose color the values take. */
    protected String colorTag;
    /** The tooltip of the column's header. */
    protected String tipText;

    protected SectionPositionColumn(int id, int type) {
        this(id, type, null);
    }

    /** @param config the configuration of the column's values, or null */
    protected SectionPositionColumn(int id, int type, Object config) {
        super(id, type);
        this.columnSettings = config;
    }

    /** The configuration of the column's values, or null. */
    public Object getConfig() {
        return columnSettings;
    }

    public Layout getLayout() {
        return workspace;
    }

    /** The layout of the page that shows the column; pages are told apart by its name. */
    protected Layout getOwnerPage() {
        return workspace;
    }

    /** Binds the column to its layout; the id given by the layout is ignored, the column keeps its own. */
    public void setup(AppContext context, Layout layout, int id) {
        this.workspace = layout;
    }

    /** Takes the layout's settings for the column at its rank among the layout's columns. */
    public void decorateCell(AppContext context, Layout layout, int rank) {
        setup(context, layout, getId());
    }

    /** Whether the column is in its layout (a column bound to none is). */
    public boolean isEnabled() {
        return workspace == null || workspace.findColumn(getId()) != null;
    }

    /** The key the column's values are published under to linked windows; none by default. */
    public SelectorKey getSelector() {
        return null;
    }

    /** Whether section rows show the total of the column. */
    public boolean isSummable() {
        return true;
    }

    /** Market value of the row's position, or 0 for rows without one. */
    protected double getMarketValue(TableRow row, boolean aggregate) {
        Object value = isPositionRow(row) ? getDisplayValue(row) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** The quantity of the section's position that the column counts; none by default. */
    protected double getQuantity(PositionSection position) {
        return Double.MAX_VALUE;
    }

    /** Lends the cell the style of the position it heads. */
    public void applyComponent(PositionSection position, Component component) {
        position.applyTo(component);
    }

    /** Lends the cell the style of its position row. */
    public void applyRowStyle(PositionRow row, Component c) {
        row.applyStyle(c);
    }

    /** The value the position row holds for the column. */
    public double getRowValue(PositionRow row) {
        return row.getValue(this, false);
    }

    /** The header text that the table shows for the column. */
    public String getColumnLabel(BasicTable table) {
        return getHeaderText();
    }

    public void setLabelText(String text) {
        setHeaderText(text);
    }

    public void setLabelTag(ChainTag tag) {
        setHeaderText(tag.getText());
    }

    @Override
    public String getToolTip() {
        return tipText != null ? tipText : super.getToolTip();
    }

    /**
     * The section's total: what its summary adds up over its rows for an aggregatable column, else
     * the total kept for the column; Double.MAX_VALUE without one.
     */
    protected double sectionValue(TableRow row) {
        if (row instanceof SummaryRow && this instanceof Aggregatable) {
            SummaryRow summary = (SummaryRow) row;
            return ((Aggregatable) this).sectionTotal(summary, summary.getRows(), false);
        }
        return row instanceof SectionRow ? ((SectionRow) row).valueOf(this, true) : Double.MAX_VALUE;
    }

    /** A money value with two decimals; empty for none. */
    protected static String formatValue(double value) {
        return ChartUtils.isValid(value) ? ChartUtils.formatMoney(value) : "";
    }

    /** The color of the values: the layout's text color, or the default text color. */
    protected Color defaultColor() {
        return workspace != null && workspace.getForeground() != null ? workspace.getForeground() : UiColors.TEXT;
    }

    protected static void applyColor(Component c, Color color) {
        if (color != null) {
            c.setForeground(color);
        }
    }

    /** Shows the text of a section's total, bold, aligned as the column's cells. */
    protected void paintValue(Component c, boolean hasFocus, SectionRow row, String value) {
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            label.setText(value);
            label.setHorizontalAlignment(m_alignment);
            label.setFont(label.getFont().deriveFont(Font.BOLD));
        }
    }

    /** Shows the section's total. */
    public void renderSection(SectionRow row, boolean hasFocus, Component c) {
        paintValue(c, hasFocus, row, formatValue(sectionValue(row)));
    }

    /** Shows the value of the row (the cell's value) in the column's alignment, numbers on the right. */
    public void renderCell(CellContext ctx, Object value, Component c, boolean isNumeric, boolean hasFocus) {
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            Object shown = value instanceof TableRow ? getDisplayValue((TableRow) value) : value;
            label.setText(shown == null ? "" : String.valueOf(shown));
            label.setIcon(null);
            label.setHorizontalAlignment(isNumeric ? SwingConstants.RIGHT : m_alignment);
        }
    }

    public String getTooltip(CellContext ctx, Object value, MouseEvent e) {
        return getTooltip(ctx == null ? null : ctx.getTable(), value, e);
    }

    public TableCellRenderer getCellRenderer(CellContext ctx) {
        return getCellRenderer(ctx == null ? null : ctx.getTable());
    }

    /** Gives the renderer the layout's colors, then the style of its section or position. */
    public void decorateRenderer(BasicTable table, Object row, Component renderer, boolean selected, boolean focus) {
        renderRow(row instanceof TableRow ? (TableRow) row : null, selected, renderer);
        if (row instanceof SectionRow) {
            renderSection((SectionRow) row, focus, renderer);
        } else if (row instanceof PositionRow) {
            applyRowStyle((PositionRow) row, renderer);
        }
        if (row instanceof PositionSection) {
            applyComponent((PositionSection) row, renderer);
        }
    }

    /** Paints the cell in the layout's background, or its selection color when selected. */
    public void renderRow(TableRow row, boolean selected, Component c) {
        if (workspace == null) {
            return;
        }
        Color bg = selected ? workspace.getSelectedBackground() : workspace.getBackground();
        if (bg != null) {
            c.setBackground(bg);
        }
        if (workspace.getForeground() != null) {
            c.setForeground(workspace.getForeground());
        }
    }
}
