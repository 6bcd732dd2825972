package feature.probabilitylab.positions;

import jtable.row.TreeRows;

/**
 * The rows of the lab's positions table.
 */
public class PositionRowList extends TreeRows
{
}
