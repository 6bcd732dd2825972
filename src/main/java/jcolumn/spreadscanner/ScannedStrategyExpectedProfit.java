/*
 * A monetary column showing the expected profit taken directly from each scanner row, formatted as
 * an amount and preferring a width of 80.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;

import jtable.basic.MonetaryColumn;

import trader.common.tag.ChainTags;

/**
 The expected profit of the scanned position.

 */
public class ScannedStrategyExpectedProfit extends AbstractSpreadScannerColumn implements MonetaryColumn
{
    public ScannedStrategyExpectedProfit()
    {
        super( 4002, ChainTags.EXPECTED_PROFIT, ChainTags.EXPECTED_PROFIT_HEADER, ChainTags.EXPECTED_PROFIT_DESC, ChainTags.EXPECTED_PROFIT_HELP );
    }

    @Override
    protected ColumnValueFormatter getFormatter()
    {
        return ColumnValueFormatter.AMOUNT;
    }

    @Override
    public int getPreferredWidth() {
        return 80;
    }

    @Override
    protected double computeValue( SpreadScannerRow row ) {
        return row.getExpectedProfit();
    }
}
