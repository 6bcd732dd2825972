package feature.mdbuttons;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * Helpers of the market data buttons.
 */
final class MarketDataHelper
{
  private MarketDataHelper()
  {
  }

  /**
   * Gives a row button its small margin and a tooltip with its text.
   *
   * @param button The button to decorate.
   */
  static void decorate(JButton button)
  {
    button.setMargin(new Insets(0, 2, 0, 2));
    button.setToolTipText(button.getText());
  }
}
