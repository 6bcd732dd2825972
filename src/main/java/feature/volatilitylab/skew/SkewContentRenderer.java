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
     * Looks up the color on each call from the controller's current scheme, using the model
     * content's color key.
     */
    @Override
    public Color getBaseColor() { return owner.getColorScheme().getColor(owner.getModel().getOrMakeContent().getColorKey()); }
}
