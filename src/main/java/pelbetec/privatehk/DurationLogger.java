/*
 * When the ticker list arrives, prints to the simulation log the milliseconds since the lookup's
 * startTime; the list itself is not read.
 */
package pelbetec.privatehk;

import jalrotor.models.Executable;

import elrelin.TickerList;

class DurationLogger implements Executable<TickerList>
{
   final TimedLookup context;

   DurationLogger( TimedLookup context )
   {
      this.context = context;
   }

   public void execute( TickerList param )
   {
      context.simulation.getLog().print("Duration2 : " + ( System.currentTimeMillis() - context.startTime ));
   }
}
