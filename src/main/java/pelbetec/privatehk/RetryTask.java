/*
 * Runs after the delay set by SymbolIterationTask. It logs Done and stops once the option panel is
 * hidden. Otherwise it runs the symbol table's refresh action and hands the same iterator back to
 * iterateSymbols.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;

class RetryTask implements Runnable
{
   final SymbolIterationTask parent;

   RetryTask( SymbolIterationTask parent )
   {
      this.parent = parent;
   }

   public void run()
   {
      if( !parent.optionPanel.isVisible())
      {
         parent.owner.getLog().print( "Done" );
         return;
      }
      else
      {
         // The refresh action is invoked with a null event, since no user event starts this step.
         parent.optionGui.getSymbolInput().getTable().getRefreshAction().performAction( ( ActionEvent ) null );
      }
      SymbolIterationAction.iterateSymbols( parent.owner, parent.optionPanel, parent.symbols, parent.iterator, parent.optionGui );
   }
}
