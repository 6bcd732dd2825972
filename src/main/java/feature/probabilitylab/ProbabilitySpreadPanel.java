package feature.probabilitylab;

import feature.font.FontType;
import feature.spreadbuilder.SpreadBuilder;
import feature.spreadbuilder.ui.DetailedSpreadBuilderPanel;

import trader.permticket.OrderEntryMode;

import veldaren.wintab.WintabTab;

/**
 * The detailed spread builder panel of content that already has a spread selection, as the
 * probability lab hands it on: its order row takes the lab's entry mode and font.
 */
public class ProbabilitySpreadPanel extends DetailedSpreadBuilderPanel {

    public ProbabilitySpreadPanel(WintabTab tab, SpreadBuilder spreadBuilder, boolean expanded) {
        super(tab, spreadBuilder, expanded);
    }

    @Override
    protected OrderEntryMode getEntryMode() {
        return OrderEntryMode.MODE_5_PROB_LAB;
    }

    @Override
    protected FontType getFontType() {
        return FontType.PROBABILITY_LAB;
    }
}
