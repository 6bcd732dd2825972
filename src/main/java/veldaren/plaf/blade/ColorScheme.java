package veldaren.plaf.blade;

import java.awt.Color;

/**
 * The colors of a tab's content.
 */
public interface ColorScheme {

    Color getTextColor();
}
