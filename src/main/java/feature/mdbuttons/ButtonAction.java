package feature.mdbuttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Article;

/**
 * The action of a market data row button: shows or hides the button again from the article's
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
  public void actionPerformed(ActionEvent e)
  {
    panel.updateVisibility(article);
  }
}
