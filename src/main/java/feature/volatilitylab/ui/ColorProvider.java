package feature.volatilitylab.ui;

import java.awt.Color;

/**
 * Gives the color of an icon when it is painted.
 */
public interface ColorProvider {

	Color getColor();
}
