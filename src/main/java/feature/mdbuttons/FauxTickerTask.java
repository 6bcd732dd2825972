package feature.mdbuttons;

import feature.demo.DemoPopup;

import jtable.jtsrow.Row;

import trader.option.data.OptionRow;

/**
 * A task that shows the faux market data demo popup unless the row is an option row.
 */
class FauxTickerTask implements Runnable
{
  private final Row row;
  private final DemoContextProvider owner;

  /**
   * Constructor.
   *
   * @param owner A reference to the @c DemoContextProvider that owns this task.
   * @param row   A reference to the row being processed.
   */
  FauxTickerTask(DemoContextProvider owner, Row row)
  {
    this.owner = owner;
    this.row = row;
  }

  /**
   * Shows the demo popup.
   */
  @Override
  public void run()
  {
    // Option rows never show the popup. For every other row it is shown with a null second
    // argument and this task's class as the caller.
    if ( ! (row instanceof OptionRow) )
    {
      DemoContextProvider.getInstance().getDemoContext().getPopups().show(
          DemoPopup.TICKER_FAUX_MD,
          null,
          getClass());
    }
  }
}
