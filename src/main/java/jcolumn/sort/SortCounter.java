/*
 * Enumerates the states a column steps through on repeated header clicks: the predicates sort
 * states into kinds, next() gives the state after one click, and find() picks a starting state
 * from the absolute and grouped flags.
 */
package jcolumn.sort;

import jutils.ChartUtils;

enum SortCounter {
    UNSORTED, GROUP_UNSORTED, RESET, SORT1, SORT2, GROUP1, GROUP2, ABS1, ABS2;
    boolean unsorted() { return this == UNSORTED || this == GROUP_UNSORTED; }
    boolean absolute() { return this == ABS1 || this == ABS2; }
    boolean grouped() { return this == GROUP1 || this == GROUP2; }
    boolean last() { return this == ABS2 || this == SORT2 || this == GROUP2; }
    boolean reset() { return this == RESET; }
    boolean sort() { return this == ABS1 || this == SORT1 || this == ABS2 || this == SORT2; }
    // Returns the state that follows this one after a header click.
    public SortCounter next(boolean isAbsolute, boolean isGrouped, boolean nextInChain) {
        if (this == UNSORTED) return SORT1;
        // RESET has no successor, so it is logged and kept.
        if (this == RESET) {
            ChartUtils.warn("Unexpected state " + this);
            return RESET;
        }
        if (this == SORT1) {
            // With nextInChain set, SORT1 skips SORT2: a grouped column goes to GROUP1 and any
            // other column goes to RESET.
            return !nextInChain ? SORT2 : isGrouped ? GROUP1 : RESET;
        }
        if (this == SORT2) {
            // Absolute wins over grouping, so SORT2 with both flags true goes to ABS1.
            return isAbsolute ? ABS1 : isGrouped ? GROUP1 : RESET;
        }
        if (this == ABS1) return !nextInChain ? ABS2 : RESET;
        if (this == ABS2) return RESET;
        if (this == GROUP_UNSORTED) return GROUP1;
        if (this == GROUP1) return !nextInChain ? GROUP2 : RESET;
        if (this == GROUP2) return RESET;
        ChartUtils.warn("No next state for " + this);
        return this;
    }
    public static SortCounter find(boolean isAbsolute, boolean isGrouped) {
        return isAbsolute ? ABS1 : isGrouped ? GROUP1 : SORT1;
    }
}
