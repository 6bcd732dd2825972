package jcolumn;

import jcolumn.portfolio.PositionValueColumn;

/**
 * The columns that the layout presets add besides the ids they list: one shared instance each.
 */
public final class StandardColumns {

    /** The description of the row's contract. */
    public static final Column CONTRACT_DESCRIPTION = new ContractSingleDescColumn();
    /** The first column of a primary preset: the contract. */
    public static final Column PRESET_PRIMARY = CONTRACT_DESCRIPTION;
    /** The second column of a primary preset: the position held in it. */
    public static final Column PRESET_SECONDARY = new PositionColumn();
    /** The column an extended layout starts with: the value of the position. */
    public static final Column EXTENDED_DEFAULT = new PositionValueColumn();

    private StandardColumns() {
    }
}
