package feature.mdbuttons;

import torlerel.TickKey;
import torlerel.TickRecord;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Article;

import jtable.jtsrow.Row;
import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;

import trader.common.tag.Tags;

import jutils.Utils;

/**
 * A panel that houses a @c JButton enabling users to subscribe to market data.
 *
 * @param <R> The row type.
 */
public class MarketDataButtonPanel<R extends Row> extends JPanel implements OverlineComponent
{
  private final JButton button;
  private final OverlineDataType dataType;
  private final TickKey source;

  private boolean disposed;

  /**
   * Returns the data type that this panel represents.
   */
  @Override
  public OverlineDataType getDataType()
  {
    return dataType;
  }

  /**
   * Returns a reference to the @c AppContext instance.
   */
  private static AppContext getMarketData()
  {
    return AppContext.getInstance();
  }

  /**
   * Constructor.
   *
   * @param dataType The data type that this panel represents.
   * @param source   The tick key used to look up the article's tick record.
   */
  public MarketDataButtonPanel(OverlineDataType dataType, TickKey source)
  {
    this.source = source;

    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    // Two pixels above, one below and none at the sides. The panel does not paint its own
    // background.
    setBorder(BorderFactory.createEmptyBorder(2, 0, 1, 0));
    setOpaque(false);

    button = ButtonFactory.createButton(Tags.buttonTag.getTag(), this);
    add(button);

    MarketDataHelper.decorate(button);

    this.dataType = dataType;
    // Initial visibility depends only on the display option. updateVisibility also requires a
    // non-empty tick value.
    button.setVisible(getMarketData().getUserSettings().getDisplayOptions().isEnabled());
  }

  /**
   * Updates the visibility of the button.
   *
   * @param article The associated article.
   */
  void updateVisibility(Article article)
  {
    final boolean canShow;

    // An invalid article, a missing tick record or an empty tick value keeps the button hidden,
    // whatever the display option says.
    if (Article.isInvalid(article))
    {
      canShow = false;
    }
    else
    {
      final TickRecord trade =
        article.getRecordFactory().find(source);

      canShow = (trade == null) ? false : ! Utils.isEmpty(article.getRecordFactory().find(source).getValue());
    }

    // Even when a value exists, the user's display option can still hide the button.
    button.setVisible(canShow ? getMarketData().getUserSettings().getDisplayOptions().isEnabled() : false);
  }

  /**
   * Removes all action listeners and installs the current action.
   *
   * @param article The article that owns the button.
   */
  public void rebindAction(Article article)
  {
    // After dispose the button is no longer in the panel, so rebinding is skipped.
    if (disposed)
    {
      return;
    }

    // Clearing first leaves exactly one ButtonAction on the button, however often this runs.
    for (ActionListener listener : button.getActionListeners())
    {
      button.removeActionListener(listener);
    }

    button.addActionListener(new ButtonAction(this, article));
    MarketDataHelper.decorate(button);
  }

  /**
   * Returns whether a caller can add the button to the specified row.
   *
   * @param row The row to check.
   */
  public static boolean isEligible(Row row)
  {
    // A null row is never eligible.
    return (row == null) ? false : row.supportsMarketData();
  }

  /**
   * Disposes this component.
   */
  @Override
  public void dispose()
  {
    // Sets the flag that makes rebindAction return early. The button stays in its field but is
    // removed from the panel.
    disposed = true;
    removeAll();
  }

  /**
   * This method does nothing.
   */
  @Override
  public void onAddedToTable()
  {
    // Empty.
  }

  /**
   * This method does nothing.
   */
  @Override
  public void onIndexChanged(int index)
  {
    // Empty.
  }

  /**
   * This method does nothing.
   */
  @Override
  public void onShown()
  {
    // Empty.
  }

  /**
   * This method does nothing.
   */
  @Override
  public void onHidden()
  {
    // Empty.
  }

  /**
   * Exposes the tick key that updateVisibility uses to find the article's tick record.
   */
  static TickKey getSource(MarketDataButtonPanel panel)
  {
    return panel.source;
  }
}
