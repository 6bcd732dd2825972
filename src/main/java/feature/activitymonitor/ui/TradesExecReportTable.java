/*
 * Execution report table styled for the activity monitor: panel background, dark gray border and
 * theme grid color, with text colors derived from the background. Rows can be selected only while
 * selection is enabled on the table.
 */
package feature.activitymonitor.ui;

import java.awt.Color;

import talrenex.ExecActivity;
import talrenex.ExecReportTable;
import talrenex.ExecReportTableModel;
import talrenex.ExecTableColumnMgr;
import talrenex.TradeRegistry;

import jtable.layout.LayoutTableModel;
import jutils.UiColors;

class TradesExecReportTable extends ExecReportTable {
    final TradesActivityView owner;

    TradesExecReportTable(TradesActivityView owner, TradeRegistry tradeRegistry, ExecTableColumnMgr execTableColumnMgr, boolean alwaysHistorical, ExecActivity executionSource, ExecReportTableModel.ReportSourceEnum reportSourceEnum, int scaleFactor) {
        super(tradeRegistry, execTableColumnMgr, alwaysHistorical, executionSource, reportSourceEnum, scaleFactor);
        this.owner = owner;
    }

    @Override
    public boolean isRowSelectable() {
        return isSelectionEnabled();
    }

    @Override
    public Color getBackgroundColor() {
        return UiColors.PANEL_COLOR;
    }

    @Override
    public Color getBorderColor() {
        return Color.DARK_GRAY;
    }

    @Override
    public Color getForegroundColor() {
        // Normal and selected text both use the contrast color of the panel background, so
        // selected text keeps the same color as unselected text.
        return LayoutTableModel.getContrastColor(getBackgroundColor());
    }

    @Override
    public Color getSelectionForeground() {
        return LayoutTableModel.getContrastColor(getBackgroundColor());
    }

    @Override
    public Color getGridColor() {
        return UiColors.GRID_COLOR;
    }
}
