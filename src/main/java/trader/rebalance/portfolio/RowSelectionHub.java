package trader.rebalance.portfolio;

import jclient.TableRow;

import trader.common.data.table.RowMatcher;

/**
 * Selects the rebalance row of a name: the row whose key is the name.
 */
class RowSelectionHub implements RowMatcher {

  private final String rowName;

  RowSelectionHub(final String rowName) {
    this.rowName = rowName;
  }

  @Override
  public boolean matches(final TableRow row) {
    return java.util.Objects.equals(rowName, row.getKey());
  }
}
