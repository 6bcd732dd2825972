/*
 * A column showing each row's risk/reward ratio as an amount. Cells are forced back to the default
 * background. The tooltip puts the row's own cell value into a message template.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.TableRow;

import jtable.basic.BaseTable;

import trader.common.tag.ChainTags;

/**
 Risk/reward ratio -- what is the potential benefit of engaging in a given transaction relative to potential loss?

 */
public class RiskRewardRatioColumn extends AbstractSpreadScannerColumn
{
    public RiskRewardRatioColumn()
    {
        super( 3943, ChainTags.RISK_REWARD_RATIO.format() );
        // The default width is 66, while getPreferredWidth reports 70; the two are separate
        // settings.
        setDefaultWidth( 66 );
    }

    @Override
    protected ColumnValueFormatter getFormatter() {
        return ColumnValueFormatter.AMOUNT;
    }

    @Override
    public int getPreferredWidth()
    {
        return 70;
    }

    @Override
    public String getToolTipText( BaseTable scTable, Object value, MouseEvent evt )
    {
        // The cell value is converted to text and used as the only template argument, so the tip
        // shows the same number as the cell.
        return ChainTags.RISK_REWARD_RATIO_TIP.format(
                new String[] { this.getCellValue( (TableRow) value ).toString() } );
    }

    @Override
    protected double computeValue( SpreadScannerRow row )
    {
        return row.getRiskRewardRatio();
    }

    @Override
    protected void styleCell( Component comp, boolean isRowSelected, TableRow row, Object value )
    {
        super.styleCell( comp, isRowSelected, row, value );
        // Overrides whatever background the base styling set, so this column never takes on
        // value-based coloring.
        comp.setBackground( defaultBackground );
    }
}
