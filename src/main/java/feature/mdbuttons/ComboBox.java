package feature.mdbuttons;

/**
 * Names the property that a market data pane fires when its choice changes.
 */
final class ComboBox
{
  /** The property of a pane's choice. */
  static final String PANE_PROPERTY = "marketDataPane";

  private ComboBox()
  {
  }

  static String getPropertyName(MarketDataPane pane)
  {
    return PANE_PROPERTY;
  }
}
