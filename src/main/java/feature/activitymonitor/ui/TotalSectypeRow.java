/*
 * A total row for one security type. It reports that type and row type id 15, and passes the
 * parent TOTAL_SECTYPE_ROW, null as the second argument and the type's string form as its key.
 * When rendered, cells of column 99 get a bold font and a total background, as in ExpiryRow.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Font;

import jclient.AccountContext;

import jcolumn.PortfolioColumn;

import jfix.SecType;

import jtable.basic.IColumn;
import jtable.jtsrow.RowTableModel;

import jutils.UiColors;

import portfolio.asset.AssetRow;
import portfolio.asset.AssetRowType;

import trader.common.ComponentFactory;

/**
 * Total row for a security type.
 */
public class TotalSectypeRow extends AssetRow {
    @Override
    public int getRowTypeId() {
        return 15;
    }

    @Override
    public SecType getSecType() {
        return sectionType;
    }

    private final SecType sectionType;

    public TotalSectypeRow(final AccountContext account, final SecType sectionType, final AccountSpec display) {
        super(account, null, display, AssetRowType.TOTAL_SECTYPE_ROW, String.valueOf(sectionType));
        this.sectionType = sectionType;

    }

    @Override
    public void decorate(RowTableModel jTable, IColumn col, Component comp, boolean isSelected, boolean hasFocus) {
        super.decorate(jTable, col, comp, isSelected, hasFocus);
        // Only a PortfolioColumn with id 99 is restyled; all other cells keep the parent's
        // decoration.
        final boolean isTotal = (col instanceof PortfolioColumn && ((PortfolioColumn) col).getColumnId() == 99);
        if (isTotal) {
            Font f = comp.getFont();
            if (f == null) {
                f = FontType.GLOBAL.font();
            }
            f = ComponentFactory.boldFont(f);
            comp.setFont(f);
            // An ActivityMonitorPortfolioTable gets its own total color, and any other table gets
            // the general total color.
            comp.setBackground((jTable instanceof ActivityMonitorPortfolioTable) ? UiColors.ACTIVITY_MONITOR_TOTAL_BACKGROUND : UiColors.TOTAL_BACKGROUND);
        }
    }
}
