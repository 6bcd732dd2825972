package jcolumn;

import javax.swing.SwingConstants;

/**
 * Settings that columns share.
 */
public final class ColumnConstants {

    /** The alignment of columns of numbers. */
    public static final int DEFAULT_ALIGNMENT = SwingConstants.RIGHT;

    private ColumnConstants() {
    }
}
