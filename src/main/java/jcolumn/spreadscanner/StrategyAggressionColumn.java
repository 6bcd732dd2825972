/*
 * A column showing each row's strategy aggression as translated text, while its numeric value is
 * the aggression constant's ordinal.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;

import ji18n.Language;

public class StrategyAggressionColumn extends AbstractSpreadScannerColumn
{
    public StrategyAggressionColumn() {
        super( 3923, "Strategy_Aggression" );
        setDefaultWidth( 106 );
    }

    @Override
    protected Object computeDisplayValue( SpreadScannerRow row )
    {
        // The enum constant's name is the key passed to the translator.
        return Language.translate( row.getAggression().name() );
    }

    @Override
    protected double computeValue( SpreadScannerRow row )
    {
        // Sorting therefore follows the order in which the constants are declared, not the
        // translated text.
        return row.getAggression().ordinal();
    }
}
