package feature.mdbuttons;

/**
 * Names the property that a market data pane fires when its choice changes.
 */
final class MarketDataPaneProperty
{
  /** The property of a pane's choice. */
  static final String PANE_PROPERTY = "marketDataPane";

  private MarketDataPaneProperty()
  {
  }

  static String getPropertyName(MarketDataPane pane)
  {
    return PANE_PROPERTY;
  }
}
