/*
 * Merged portfolio over all accounts that uses the position-value layout. Its summary value is the
 * sum of the position-value column over the PositionRow rows. A SummaryCache keeps a selection
 * across changes. A snapshot is taken before active rows or table data change. After
 * fireTableDataChanged the snapshot is restored at once. After setActive it is restored through a
 * later Swing event.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Set;
import java.util.SortedSet;

import javax.swing.SwingUtilities;

import jclient.PositionRow;
import jclient.TableRow;

import jcolumn.portfolio.PositionValueColumn;

import jtable.row.RowNode;

public class PositionValuePortfolio
    extends AccountPortfolio {
  /**
   * One static column instance, shared by all instances, serves both for summing and as
   * positionValueKey.
   */
  private final static PositionValueColumn positionValueColumn = new PositionValueColumn();
  private final SummaryCache summaryCache = new SummaryCache(this);

  public PositionValuePortfolio(PortfolioDataTable u) {
    super(u, MultiTreeTable.positionValueLayout());
  }

  @Override
  protected AccountSpec getAccountSpec() {
    return AccountSpec.ALL;
  }

  @Override
  public boolean isMerged() {
    return true;
  }

  @Override
  protected void setActive(SortedSet<String> active) {
    Set<String> oldSelection = summaryCache.snapshot();
    super.setActive(active);
    // The restore is queued with invokeLater rather than run inline, so it happens after the
    // current event finishes.
    SwingUtilities.invokeLater(new SummaryCacheRefresher(this, oldSelection));
  }

  @Override
  protected void updateRow(String tag, TableRow row) {
    super.updateRow(tag, row);
  }

  @Override
  public double getSummaryValue() {
    double summaryValue = 0.;
    // Only PositionRow rows count. Two positions worth 1200 and 800 plus any other row give 2000,
    // and an empty tree gives 0.
    for (RowNode row : getRowTree().getRows()) {
      if (row.getRow() instanceof PositionRow) {
        summaryValue += row.getRow().getValue(positionValueColumn, false);
      }
    }
    return summaryValue;
  }

  @Override
  public void fireTableDataChanged() {
    // Snapshot before and restore after keep the cached selection across the data-changed event.
    Set<String> tmpSelection = summaryCache.snapshot();
    super.fireTableDataChanged();
    summaryCache.restore(tmpSelection);
  }

  @Override
  protected Object positionValueKey() {
    return positionValueColumn;
  }

  static SummaryCache getSummaryCache(PositionValuePortfolio portfolio) {
    return portfolio.summaryCache;
  }
}
