package feature.mdbuttons;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Article;
import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;

/**
 * The action of a market data row button: subscribes the market data of the row's contract for
 * the table that shows the button, then shows or hides the button again from the article's
 * current tick value.
 */
class ButtonAction implements ActionListener
{
  private final MarketDataButtonPanel<?> panel;
  private final Article article;

  ButtonAction(MarketDataButtonPanel<?> panel, Article article)
  {
    this.panel = panel;
    this.article = article;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void actionPerformed(ActionEvent e)
  {
    Container table = panel.getParent();
    new MarketDataSubscriber().subscribe(
        (table instanceof AccessLevelChangeListener) ? (AccessLevelChangeListener<RecordIds>) table : null, null, article);
    panel.updateVisibility(article);
  }
}
