package feature.spreadbuilder;

import trader.option.combo.ChainStrategy;
import trader.option.combo.ChainSelection;

import feature.spreadbuilder.ui.LegTableOptions;

/**
 * The legs model of a spread builder: whether its legs make a spread, and the table that shows
 * them.
 */
public class SpreadModel {

    private final SpreadBuilder builder;

    SpreadModel(SpreadBuilder builder) {
        this.builder = builder;
    }

    /** A complete selection of two legs or more makes a spread. */
    public boolean isSpreadEnabled() {
        ChainSelection selection = builder.getSelection();
        return selection.isComplete() && selection.getRowCount() > 1;
    }

    /** The table of the legs, with the columns that the settings show. */
    public ChainStrategy createTable(LegTableOptions settings) {
        return new SpreadLegTable(builder.getSelection(), settings, builder.getSettings().getContext());
    }
}
