/*
 * A column showing the Sharpe ratio taken from each row, formatted as an amount. The header and
 * description passed to the super constructor are then replaced.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;

import trader.common.tag.ChainTags;

/**
 The Sharpe Ratio for the scanned position.
 */

public class ScannedStrategySharpeRatioColumn extends AbstractSpreadScannerColumn
{
    public ScannedStrategySharpeRatioColumn() {
        super( 3946, ChainTags.SHARPE_RATIO, ChainTags.SHARPE_RATIO_HEADER, ChainTags.SHARPE_RATIO_DESC, ChainTags.SHARPE_RATIO_HELP );
        // Replaces the header given to the super constructor with the upper-cased text of the same
        // tag.
        setHeader( ChainTags.SHARPE_RATIO_HEADER.text().toUpperCase() );
        setDescription( ChainTags.SHARPE_RATIO_DESC.text() );
        setDefaultWidth( 50 );
    }

    @Override
    protected ColumnValueFormatter getFormatter()
    {
        return ColumnValueFormatter.AMOUNT;
    }

    @Override
    protected double computeValue( SpreadScannerRow row ) {
        return row.getSharpeRatio();
    }
}
