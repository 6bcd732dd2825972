/*
 * A delta column for the scanned strategy. Its numeric value is parsed back from the text it
 * displays. Text is built in three ways: an invalid contract gives an empty string; a combination
 * is formatted by the application's delta formatter using the row position; a bag gives its model
 * delta for the row's scenario and price point, scaled by the row multiplier.
 */
package jcolumn.spreadscanner;

import app.DeltaValueColumn;
import app.DecimalFormatter;

import feature.spreadscanner.SpreadScannerRow;

import jclient.AppContext;
import jclient.Article;

import jtable.basic.IColumn.CellColoringRule;

import optionmodel.Greeks;

/**
 The delta value of the scanned strategy.

 */
public class ScannedStrategyDeltaColumn extends AbstractSpreadScannerColumn implements DeltaValueColumn
{
    public ScannedStrategyDeltaColumn() {
        super( 3936, "Delta" );
        setDefaultWidth( 62 );
    }

    @Override
    protected ColumnValueFormatter getFormatter()
    {
        return ColumnValueFormatter.AMOUNT;
    }

    @Override
    public CellColoringRule getColoringRule( Object row )
    {
        // The same rule is returned for every row, whatever its value.
        return CellColoringRule.FROZEN_BG_ALLOWED;
    }

    @Override protected double computeValue( SpreadScannerRow row )
    {
        // The display text is what the number comes from, so sort order matches what is shown.
        try
        {
            final String strVal = computeDisplayValue( row ).toString();
            return Double.parseDouble( strVal );
        }
        catch (Exception e)
        {
            // An empty string, or any text that Double.parseDouble rejects, gives 0. Such rows
            // sort together with true zero deltas.
            return 0;
        }
    }

    @Override
    protected Object computeDisplayValue( SpreadScannerRow row )
    {
        Article c = row.getContract();
        if ( Article.isInvalid( c ) )
        {
            return "";
        }
        else if ( c.isCombination() )
        {
            return AppContext.getInstance().getServices().getDeltaFormatter().formatDelta( c, row.getPosition( c ), 2 );
        }
        else if ( c.isBag() ) // Bag Contract
        {
            final Greeks dMap = c.getGreeksModel().forScenario( row.getScenario() ).getGreeks( row.getPricePoint() );
            if (dMap == null)
                return "";
            // The delta is scaled by the multiplier and shown with two decimals. For example, a
            // delta of 0.35 with a multiplier of 100 gives 35 with two decimal places.
            return DecimalFormatter.formatPlain( dMap.getDelta() * row.getMultiplier(), 2 );
        }

        // Contracts that are neither combinations nor bags show nothing, and their value becomes
        // 0.
        return "" ;
    }
}
