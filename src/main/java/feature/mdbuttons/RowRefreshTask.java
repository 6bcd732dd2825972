package feature.mdbuttons;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.MarketRecord;
import jclient.record.ActivityMonitorModel;

import jtable.jtsrow.Row;

/**
 * A task that refreshes the row associated with the market data subscription.
 */
class RowRefreshTask implements Runnable
{
  private final Row row;
  private final RowUpdater owner;

  /**
   * Constructor.
   *
   * @param owner A reference to the @c RowUpdater that owns this task.
   * @param row   A reference to the row whose status is to be refreshed.
   */
  RowRefreshTask(RowUpdater owner, Row row)
  {
    this.owner = owner;
    this.row = row;
  }

  /**
   * Performs row status reevaluation.
   */
  @Override
  public void run()
  {
    // Only quote rows have an article to evaluate; any other row is left as it is.
    if ( ! (row instanceof BaseQuoteRow))
    {
      return;
    }

    final BaseQuoteRow quote = (BaseQuoteRow) row;
    final Article article = quote.getArticle();

    if (Article.isInvalid(article))
    {
      return;
    }

    // The cast assumes every BaseQuoteRow is also an ActivityMonitorModel; if not, this throws
    // ClassCastException.
    final MarketRecord mdrecord = article.getRecordFactory().create((ActivityMonitorModel) quote);

    // A pending quote is only refreshed once its record is live.
    if (( ! quote.isPending() && mdrecord.isReady()) || mdrecord.isLive())
    {
      owner.refreshRow(row, true);
    }
  }
}
