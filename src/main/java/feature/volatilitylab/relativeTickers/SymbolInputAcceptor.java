/*
 * Symbol input handler that accepts text only on the enter-ticker row and forwards it to the
 * table's addTicker.
 */
package feature.volatilitylab.relativeTickers;

import jclient.TableRow;

import jutils.Dispatcher;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.SymbolInputHandler;

/** Handler for text symbol input for the comparison table */
class SymbolInputAcceptor extends SymbolInputHandler {

   final RelativeTickersTable owner;

   SymbolInputAcceptor(RelativeTickersTable tableUI) {
      this.owner = tableUI;
   }

   @Override
   public boolean accepts(TableRow tableRow) {
      // Quote rows ignore typed symbols; only EnterTickerRow takes them.
      return tableRow instanceof EnterTickerRow;
   }

   @Override
   public void onSymbolEntered(String string, TableRow tableRow, IUserInputAcceptor.SymbolInfo info) {
      // Logs the raw text and symbol info, then opens the ticker menu for the text.
      Dispatcher.log(" string=[%s], info=[%s]", new Object[]{string, info});
      owner.addTicker(string);
   }
}
