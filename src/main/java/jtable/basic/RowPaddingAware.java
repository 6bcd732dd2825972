package jtable.basic;

/**
 * A table that may keep its own row height, padded beyond the font's line height.
 */
public interface RowPaddingAware {

    boolean allowRowPadding();
}
