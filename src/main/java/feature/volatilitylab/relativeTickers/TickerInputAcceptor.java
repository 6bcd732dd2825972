/*
 * Listener for the ticker menu that takes a chosen ticker list and, if it is non-empty, queues an
 * AddTickerTask, which adds the first ticker as a custom comparison.
 */
package feature.volatilitylab.relativeTickers;

import java.awt.Window;

import jclient.ParentWindowSource;
import jclient.RequestSource;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jutils.Dispatcher;

/** Adds the first ticker it receives to the comparison table */
final class TickerInputAcceptor implements TickerInputListener {
   final RelativeTickersTable table;

   private TickerInputAcceptor(RelativeTickersTable tableModel) {
      this.table = tableModel;
   }

   @Override
   public Window getOwnerWindow() {
      // Menu windows are owned by the presenter's window.
      return table.tab.getPresenter().getWindow();
   }

   @Override
   public void apply(ParentWindowSource windowSource, TickerList tickerList, RequestSource requestSource) {
      // Empty lists are ignored; the add runs later through Dispatcher.invokeLater rather than
      // inside this callback.
      if(tickerList.size() > 0)
         Dispatcher.invokeLater(new AddTickerTask(this, tickerList));
   }

   /**
    * The second parameter is ignored; RelativeTickersTable passes null.
    */
   TickerInputAcceptor(RelativeTickersTable tableModel, VolatilityUnitsListener marker) {
      this(tableModel);
   }
}
