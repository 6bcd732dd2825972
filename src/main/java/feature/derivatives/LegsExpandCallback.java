/*
 * Action that logs the count of expanded leg tickers, appends them to a shared list, then passes
 * the whole list on to the next callback.
 */
package feature.derivatives;

import jalrotor.models.Action;
import jalrotor.models.Callback;

import elrelin.TickerList;

import jutils.ChartUtils;

final class LegsExpandCallback implements Action<TickerList> {
  final TickerList legs;
  final Callback next;

  LegsExpandCallback (TickerList legs, Callback next) {
    this.legs = legs;
    this.next = next;
  }
  
  @Override
  public void execute(TickerList val) {
    ChartUtils.info("" + val.size() + " legs were expanded");
    legs.addAll(val);
    next.execute(legs);
  }

}
