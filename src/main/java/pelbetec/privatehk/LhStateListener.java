/*
 * Receives LH state for one instrument and hands the response to ChartUtils.invokeLater instead of
 * handling it on the calling thread, using LhUpdateTask on success and LhUnavailableTask on
 * failure.
 */
package pelbetec.privatehk;

import feature.lh.LhData;
import feature.lh.LhState;
import feature.lh.LhStateCallback;

import jclient.Article;

import jutils.ChartUtils;

class LhStateListener implements LhStateCallback
{
   final Article instrument;
   final ShowLiquidHoursAction owner;

   LhStateListener( ShowLiquidHoursAction owner, Article instrument )
   {
      this.owner = owner;
      this.instrument = instrument;
   }

   public void onStateReceived( final LhData listener )
   {
      ChartUtils.invokeLater( new LhUpdateTask( this, listener ));
   }

   private String describeState( LhState state )
   {

      // A closed state gives the text Closed; otherwise the start and end strings are joined by a
      // hyphen, so start A and end B give A-B.
      return state.isClosed() ? "Closed" : state.getStart().toString() + "-" + state.getEnd().toString();
   }

   public void onStateFailed()
   {
      ChartUtils.invokeLater( new LhUnavailableTask( this ));
   }

   /**
    * Static access point that lets other classes in the package use the private describeState.
    */
   static String describeStateOf( LhStateListener listener, LhState state )
   {
      return listener.describeState( state );
   }
}
