package veldaren;

/**
 * An item laid out by a {@link QHFlowLayout}: the items of the highest level in a row share the
 * spare width of the row.
 */
interface FlowItem {

    int getLevel();

    /** SwingConstants.TOP, CENTER or BOTTOM. */
    int getVerticalAlignment();

    void setBounds(int x, int y, int width, int height);
}
