package feature.mdbuttons;

import jclient.Article;
import jclient.DisplayOptions;

import jtable.basic.TableDataModel;

/**
 * The pane that decides which rows of a table show the market data button, with the display
 * options it follows.
 */
interface MarketDataPane
{
  /** Whether the pane is the one of the table. */
  boolean accepts(TableDataModel<?> table);

  /** Whether a row of the article shows the button. */
  boolean accepts(Article article);

  DisplayOptions getSettings();
}
