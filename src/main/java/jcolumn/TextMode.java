package jcolumn;

import jcolumn.style.StyledText;

/**
 * A source of the styled texts that a cell shows.
 */
public interface TextMode {

    StyledText[] toStyledText();
}
