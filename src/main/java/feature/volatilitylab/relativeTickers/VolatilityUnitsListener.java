/*
 * Quote store listener that redraws the whole comparison table when the "Volatility Units"
 * property changes.
 */
package feature.volatilitylab.relativeTickers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Dispatcher;

/** Refreshes the table whenever the volatility units change */
class VolatilityUnitsListener implements PropertyChangeListener {
   final RelativeTickersTable table;

   VolatilityUnitsListener(RelativeTickersTable tableModel) {
      this.table = tableModel;
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt) {
      // Dispatcher.areEqual compares the names; any other property is ignored.
      if(Dispatcher.areEqual(evt.getPropertyName(), "Volatility Units"))
         table.fireTableDataChanged();
   }
}
