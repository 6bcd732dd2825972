package feature.mdbuttons;

import java.awt.Insets;

import javax.swing.JButton;

import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;
import jclient.record.ActivityMonitorModel;
import jclient.record.RecordCallback;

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

  /**
   * Returns the model a portfolio's records are made for: the portfolio itself where it is one.
   */
  static ActivityMonitorModel toModel(AccessLevelChangeListener<RecordIds> portfolio)
  {
    return (portfolio instanceof ActivityMonitorModel) ? (ActivityMonitorModel) portfolio : null;
  }

  /**
   * Returns a task that tells a market record's listeners that the record changed.
   */
  static RecordCallback createUpdateTask()
  {
    return new RecordCallback()
    {
      @Override
      public void onRecord(RecordIds record)
      {
        if (record instanceof MarketRecord)
        {
          ((MarketRecord) record).fireUpdate();
        }
      }
    };
  }
}
