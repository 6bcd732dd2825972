/*
 * Portfolio event listener for the portfolio table. For each event, it first records whether the
 * event is a full portfolio update and then hands the event to the table. It also tells the table
 * when the event stream stops.
 */
package feature.activitymonitor.ui;

import jutils.thread.NoOpItemListener;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioUpdateEvent;

class PortfolioChangeHandler extends NoOpItemListener<PortfolioUpdateEvent> {
   final ActivityMonitorPortfolioTable owner;

   PortfolioChangeHandler(ActivityMonitorPortfolioTable owner) {
      this.owner = owner;
   }

   /** Every change of the portfolio is handed to the table. */
   @Override
   public boolean accepts(PortfolioUpdateEvent event) {
      return true;
   }

   @Override
   public void onItem(PortfolioUpdateEvent event) {
      // The flag is set before the event is passed on, so the table's handling sees the flag for
      // this event.
      ActivityMonitorPortfolioTable.setPortfolioUpdateOf(this.owner, event.getType() == PortfolioChangeEvent.EventType.s_PORTFOLIO_UPDATE);
      ActivityMonitorPortfolioTable.onPortfolioEventOf(this.owner, event);
   }

   @Override
   public void onStop() {
      ActivityMonitorPortfolioTable.onPortfolioStopOf(this.owner);
   }
}
