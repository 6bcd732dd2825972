package feature.volatilitylab.skew;

import feature.volatilitylab.base.CustomDaysContent;
import feature.volatilitylab.ui.CustomDaysModel;

import java.awt.Color;

class SkewContentRenderer extends CustomDaysModel {
    final SkewController owner;

    SkewContentRenderer(SkewController owner, CustomDaysContent content) {
        super(content);
        this.owner = owner;
    }

    /**
     * Looks up the color on each call: the color of the expiry that the controller's content shows,
     * which the past days are shades of.
     */
    @Override
    public Color getBaseColor() { OptionSkewContent content = owner.getState().getOrMakeContent(); return content.getSoloExpiry().getColor(content.getSelectedExpiry()); }
}
