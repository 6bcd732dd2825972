package veldaren;

import java.awt.Color;

/**
 * Supplies the theme colour that an ArrowIcon is painted in; read on every paint.
 */
public interface ThemeColors {

    Color getArrowColor();

}
