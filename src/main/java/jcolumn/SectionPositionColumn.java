package jcolumn;

import java.awt.Color;
import java.awt.Component;

import jclient.AppContext;
import jclient.TableRow;

import jtable.basic.BasicTable;

/**
 * A position column that also shows totals on the section rows of a portfolio.
 */
public abstract class SectionPositionColumn extends AbstractPositionColumn {

    private final Object config;
    private Layout layout;

    protected SectionPositionColumn(int id, int type) {
        this(id, type, null);
    }

    /** @param config the configuration of the column's values, or null */
    protected SectionPositionColumn(int id, int type, Object config) {
        super(id, type);
        this.config = config;
    }


    /** The configuration of the column's values, or null. */
    public Object getConfig() {
        return config;
    }

    public Layout getLayout() {
        return layout;
    }

    /** Binds the column to its layout; the id given by the layout is ignored, the column keeps its own. */
    public void setup(AppContext context, Layout layout, int id) {
        this.layout = layout;
    }

    /** Takes the layout's settings for the column at its rank among the layout's columns. */
    public void decorateCell(AppContext context, Layout layout, int rank) {
        setup(context, layout, getId());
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

    /** The header text that the table shows for the column. */
    public String getColumnLabel(BasicTable table) {
        return getHeaderText();
    }

    /** Gives the renderer the layout's colors. */
    public void decorateRenderer(BasicTable table, Object row, Component renderer, boolean selected, boolean focus) {
        renderRow(row instanceof TableRow ? (TableRow) row : null, selected, renderer);
    }

    /** Paints the cell in the layout's background, or its selection color when selected. */
    public void renderRow(TableRow row, boolean selected, Component c) {
        if (layout == null) {
            return;
        }
        Color bg = selected ? layout.getSelectedBackground() : layout.getBackground();
        if (bg != null) {
            c.setBackground(bg);
        }
        if (layout.getForeground() != null) {
            c.setForeground(layout.getForeground());
        }
    }
}
