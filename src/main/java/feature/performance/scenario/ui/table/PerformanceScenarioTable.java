/*
 * Swing table for the performance scenario grid, built on the model's own column model and styled
 * with the quote matrix background and grid colours. Its header is rebuilt with a flat style, a
 * separator colour and a renderer flagged not to use a distinct foreground.
 */
package feature.performance.scenario.ui.table;

import javax.swing.SwingConstants;

import jtable.basic.BaseTableHeader;
import jtable.basic.HeaderCellRenderer;
import jtable.basic.RowHeaderTable;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.UiColors;

import trader.quotematrix.QuoteMatrixColors;

/**
 * Table showing the performance scenario rows
 */
public class PerformanceScenarioTable extends RowHeaderTable<PerformanceScenarioRow>
{
    public PerformanceScenarioTable(PerformanceScenarioTableModel tbm)
    {
        // Columns come from the model, so the table and the model share one column model.
        super(tbm, tbm.getColumnModel());
        setThemeKey("Classic");
        setBackground(QuoteMatrixColors.BACKGROUND);
        setGridColor(QuoteMatrixColors.GRID_COLOR);
        putClientProperty("Header_Alignment", SwingConstants.RIGHT);
    }

    @Override
    public PerformanceScenarioTableModel getModel() {
        // The cast holds as long as the model stays the PerformanceScenarioTableModel passed to
        // the constructor.
        return (PerformanceScenarioTableModel) super.getModel();
    }

    @Override
    protected BaseTableHeader createTableHeader()
    {
        BaseTableHeader tableHeader = super.createTableHeader();
        HeaderCellRenderer defaultRenderer = new HeaderCellRenderer();
        defaultRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);

        tableHeader.setDefaultRenderer(defaultRenderer);
        tableHeader.setBackground(QuoteMatrixColors.BACKGROUND);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR_KEY, UiColors.HEADER_SEPARATOR);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.FLAT_STYLE_KEY, Boolean.TRUE);

        return tableHeader;
    }
}
