/*
 * Runnable that resolves the first ticker of a received list to an article and adds it to the
 * comparison table as a custom ticker.
 */
package feature.volatilitylab.relativeTickers;

import elrelin.TickerList;

import jtable.row.RowSelectionHub;

class AddTickerTask implements Runnable {
   final TickerList tickerList;
   final TickerInputAcceptor tickerInputAcceptor;

   AddTickerTask(TickerInputAcceptor tickerInputAcceptor, TickerList tickerList) {
      this.tickerInputAcceptor = tickerInputAcceptor;
      this.tickerList = tickerList;
   }

   @Override
   public void run() {
      // Only element 0 is read; TickerInputAcceptor queues this task only for a non-empty list, so
      // get(0) exists.
      this.tickerInputAcceptor.table.addQuote(RowSelectionHub.getInstance().getArticleResolver().resolve(tickerList.get(0)));
   }
}
