/*
 * A column showing the smallest possible investment in dollars, read directly from the row, with a
 * default width of 74.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;

/**
 Determination of the minimum dollar-based investment in the targeted strategy.

 */
public class SmallestPossibleInvestmentSizeInDollarColumn extends AbstractSpreadScannerColumn
{
    public SmallestPossibleInvestmentSizeInDollarColumn() {
        super( 3939, "Smallest_Possible_Investment_SizeInDollar" );
        setDefaultWidth( 74 );
    }

    @Override
    protected double computeValue( SpreadScannerRow row )
    {
        return row.getMinInvestment();
    }
}
