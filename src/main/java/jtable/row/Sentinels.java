package jtable.row;

import jclient.SectionRow;

/**
 * Rows that stand for none: a section summary with no rows to add up.
 */
public final class Sentinels {

    /** A summary that never has a total. */
    public static final SectionRow EMPTY = new SectionRow(null);

    private Sentinels() {
    }
}
