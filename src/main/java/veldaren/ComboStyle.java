package veldaren;

import java.awt.Color;
import java.awt.Font;

/**
 * The look that a combo box asks of its owner: font, colors (null for the look and feel's) and
 * whether it is shown highlighted.
 */
public interface ComboStyle {
	Font getDisplayFont();

	Color getForegroundColor();

	Color getBackgroundColor();

	Color getSelectionColor();

	Color getBorderColor();

	boolean isHighlighted();
}
