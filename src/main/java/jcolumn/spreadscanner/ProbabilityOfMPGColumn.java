/*
 * A percentage column showing the probability of reaching the maximum gain, painted in the
 * column's gain color. Each value computation reads the probability basis from the row and
 * remembers it. The tooltip uses that remembered basis, so its text follows the last row computed,
 * not the row under the mouse.
 */
package jcolumn.spreadscanner;

import feature.spreadscanner.SpreadScannerRow;
import feature.spreadscanner.filter.ProbBasisFilterPanel.ProbBasisFilterType;

import java.awt.Component;

import jclient.TableRow;

import jtable.basic.BaseTable;

import trader.common.tag.ChainTags;

/**
 Probability of reaching the maximum profit.

 */

public class ProbabilityOfMPGColumn extends ChanceSpreadScannerColumn
{
    /**
     * Holds the basis of the most recently computed row. Until the first computation it is
     * MY_FORECAST.
     */
    private transient ProbBasisFilterType probBasisType = ProbBasisFilterType.MY_FORECAST; // used for tooltip

    public ProbabilityOfMPGColumn()
    {
        super( 3926, ChainTags.PROB_MAX_GAIN, ChainTags.PROB_MAX_GAIN, ChainTags.PROB_MAX_GAIN_DESC,
                ChainTags.PROB_MAX_GAIN_HELP );
    }

    @Override
    protected ColumnValueFormatter getFormatter()
    {
        return ColumnValueFormatter.PCT;
    }

    @Override
    protected void styleCell( Component c, boolean isRowSelected, TableRow row, Object value )
    {
        super.styleCell( c, isRowSelected, row, value );
        // Set after the base styling, so the gain color takes the place of any background the base
        // class chose.
        c.setBackground( this.getGainColor() );
    }

    @Override
    public String getTooltipText( BaseTable table )
    {
        return this.probBasisType.getProbabilityOfMaxGainTip();
    }

    @Override
    protected double computeValue( SpreadScannerRow row )
    {
        // Stored first so the tooltip matches the basis that produced this value.
        this.probBasisType = getProbBasisType( row );
        return this.probBasisType.getProbabilityOfMaxGain( row );
    }
}
