/*
 * Base drag-and-drop handler for the scenario view. It accepts dropped table rows or articles and
 * reduces each drop to one contract, which it passes to onContractDrop. It reports the
 * PERFORMANCE_SCENARIO selection context and exports nothing, because createTransferable returns
 * null.
 */
package feature.performance.scenario.model;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

import jclient.Article;
import jclient.ContractRow;
import jclient.TableRow;

import pelbetec.selection.Context;

import jtable.row.RowSelectionHub;

import trader.common.data.ArticleTransferHandler;

public abstract class ScenarioTransferHandler extends ArticleTransferHandler
{

  @Override
  public Context getContext(RowSelectionHub hub)
  {
    return Context.PERFORMANCE_SCENARIO;
  }

  @Override
  protected void importRows(JComponent comp, TableRow[] rows)
  {
    // Only the first row counts; an empty drop, a row that is not a ContractRow or a row without a
    // contract is ignored (outside bypass).
    if (!(rows.length <= 0))
    {
      if (PerformanceScenarioEvent.bypass
          || rows[0] instanceof ContractRow)
      {
        if (rows[0].getContract() != null)
        {
          onContractDrop(rows[0].getContract());
        }
      }
    }
  }

  @Override
  protected void importArticles(JComponent comp, Article[] contracts, Context context)
  {
    if (PerformanceScenarioEvent.bypass || context != null)
    {
      // Outside bypass, dropped articles need a known context that is not price history, and only
      // the first article is used.
      if (context == null || !context.isPriceHistory())
      {
        onContractDrop(contracts[0]);
      }
    }
  }

  public abstract void onContractDrop(Article contract);

  @Override
  public int getSourceActions(JComponent comp)
  {
    return COPY_OR_MOVE;
  }

  @Override
  protected Transferable createTransferable(JComponent c)
  {
    return null;
  }
}
