/*
 * Runs one step of a loop that enters symbols into an option chain view one at a time. While the
 * option panel is visible, each run takes the next symbol, enters it and schedules a RetryTask
 * after a random delay. That task then hands the same iterator back to
 * SymbolIterationAction.iterateSymbols. A hidden panel logs Done and schedules nothing, which ends
 * the chain.
 */
package pelbetec.privatehk;

import java.util.Iterator;
import java.util.List;

import jclient.TableRow;

import trader.common.data.table.IUserInputAcceptor;
import trader.option.OptionPanel;
import trader.option.gui.OptionChainView;

import obtator.jutils.thread.DelayedTimer;

class SymbolIterationTask implements Runnable
{
   final Iterator iterator;
   final OptionPanel optionPanel;
   final OptionChainView optionGui;
   final List symbols;
   final SymbolIterationAction owner;

   SymbolIterationTask( SymbolIterationAction owner, Iterator iterator, OptionPanel optionPanel, OptionChainView optionGui, List symbols )
   {
      this.owner = owner;
      this.iterator = iterator;
      this.optionPanel = optionPanel;
      this.optionGui = optionGui;
      this.symbols = symbols;
   }

   public void run()
   {
      if( iterator.hasNext())
      {
         final String symbol = (( String ) iterator.next() );
         int delay;
         // The symbol has already been taken from the iterator at this point, so a hidden panel
         // drops it.
         if( !optionPanel.isVisible())
         {
            owner.getLog().print( "Done" );
         }
         else
         {
            owner.getLog().print( "..." + symbol );
            optionGui.getSymbolInput().enterSymbol( symbol, ( TableRow ) null, IUserInputAcceptor.SymbolInfo.NON_SPECIFIED );
            // The delay is uniform in [2000, 4000) ms: Math.random() gives a value in [0, 1),
            // which is scaled by 2000 and offset by 2000, so 0.25 gives 2500 ms.
            final double v = Math.random() * 2000;
            delay = ( int ) ( 2000 + v );
            final RetryTask task = new RetryTask( this );
            DelayedTimer.runLater( delay, task );
         }
      }
      else
      {
         // The iterator is used up, so iteration starts again with a fresh iterator over the same
         // list and the same symbols are entered again.
         SymbolIterationAction.iterateSymbols( owner, optionPanel, symbols, symbols.iterator(), optionGui );
      }
   }
}
