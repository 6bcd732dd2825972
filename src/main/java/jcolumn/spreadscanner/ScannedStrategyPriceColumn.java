/*
 * A column showing the scanned strategy's price, read directly from the row and formatted as an
 * amount.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;

import trader.common.tag.ChainTags;

/**
 The price of the scanned strategy.
 */
public class ScannedStrategyPriceColumn extends AbstractSpreadScannerColumn
{
    public ScannedStrategyPriceColumn() {
        super( 3935, ChainTags.PRICE, ChainTags.PRICE, ChainTags.STRATEGY_PRICE_DESC, ChainTags.STRATEGY_PRICE_HELP );
        // Sets the width used before any user change; no preferred width is overridden here.
        setDefaultWidth( 70 );
    }

    @Override
    protected ColumnValueFormatter getFormatter() {
        return ColumnValueFormatter.AMOUNT;
    }

    @Override
    protected double computeValue( SpreadScannerRow row )
    {
        return row.getPrice();
    }

}
