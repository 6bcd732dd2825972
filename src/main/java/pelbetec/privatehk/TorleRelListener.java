/*
 * Waits for an instrument's TorleRel market data value. On a record change it reads the value; if
 * ChartUtils.isValid accepts it, it logs the value and completes the tick request for the
 * callback. In either case it detaches from the instrument on that first change. If the value was
 * not valid, it starts a timer whose LogTimerAction logs and completes later.
 */
package pelbetec.privatehk;

import javax.swing.Timer;

import torlerel.TorleRelType;

import jclient.Article;
import jclient.RecordIds;
import jclient.TickCallback;
import jclient.record.RecordAdapter;

import jutils.ChartUtils;

class TorleRelListener extends RecordAdapter
{
   final Article instrument;
   final TickCallback listener;
   final SimulationMgr$166 owner;

   TorleRelListener( SimulationMgr$166 owner, Article instrument, TickCallback listener )
   {
      this.owner = owner;
      this.instrument = instrument;
      this.listener = listener;
   }

   public void recordChanged( final RecordIds recordIds )
   {
      final double d = instrument.getMarketData().getTorleRelValue();
      if( ChartUtils.isValid( d ))
      {
         ChartUtils.log( instrument.getSymbol() + "(" + instrument.getDescription() + "): " + TorleRelType.MODEL_TICK.getName() + " generic tick (id=" + TorleRelType.MODEL_TICK.getId() + ") = " + instrument.getMarketData().getTorleRelValue());
         // Detaching before completing means later record changes no longer reach this listener.
         instrument.removeListener( this );
         instrument.getTickRequests().complete( listener );
         return;
      }
      else
      {
         instrument.removeListener( this );
      }
      // value not available yet: log it again after a delay
      final Timer timer = new Timer( 1500, null );
      timer.addActionListener( new LogTimerAction( this, timer ));
      timer.start();
   }
}
