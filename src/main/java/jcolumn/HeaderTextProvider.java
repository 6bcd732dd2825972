package jcolumn;

/**
 * A column that gives the text of its header.
 */
public interface HeaderTextProvider {

    String getHeaderText();
}
