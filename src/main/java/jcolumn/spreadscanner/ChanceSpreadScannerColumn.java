package jcolumn.spreadscanner;

import java.awt.Color;

import feature.spreadscanner.SpreadScannerRow;
import feature.spreadscanner.filter.ProbBasisFilterPanel.ProbBasisFilterType;

import trader.common.tag.ChainTag;

/**
 * A column of the probability of an outcome of a strategy, on the basis of the row's probabilities.
 */
public abstract class ChanceSpreadScannerColumn extends AbstractSpreadScannerColumn {

    private static final Color GAIN = new Color(0xE3F4E3);
    private static final Color LOSS = new Color(0xF8E1E1);

    protected ChanceSpreadScannerColumn(int id, ChainTag name, ChainTag header, ChainTag description, ChainTag help) {
        super(id, name, header, description, help);
    }

    /** The background of a gain's probability. */
    protected Color getGainColor() {
        return GAIN;
    }

    /** The background of a loss's probability. */
    protected Color getLossColor() {
        return LOSS;
    }

    /** The basis of the row's probabilities. */
    protected static ProbBasisFilterType getProbBasisType(SpreadScannerRow row) {
        return row.getProbBasisType();
    }

    /** The text of the marker of a probability. */
    public static String getIconText() {
        return "%";
    }
}
