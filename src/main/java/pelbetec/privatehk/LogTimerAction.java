/*
 * Fires from a Swing timer: logs the instrument's current TorleRel value with the MODEL_TICK name
 * and id, and completes the tick request for the owner's callback.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import torlerel.TorleRelType;

import jutils.ChartUtils;

class LogTimerAction implements ActionListener
{
   final Timer timer;
   final TorleRelListener owner;

   LogTimerAction( TorleRelListener owner, Timer timer )
   {
      this.owner = owner;
      this.timer = timer;
   }

   public void actionPerformed( ActionEvent e )
   {
      ChartUtils.log( owner.instrument.getSymbol() + "(" + owner.instrument.getDescription() + "): " +
                      TorleRelType.MODEL_TICK.getName() + " generic tick (id=" + TorleRelType.MODEL_TICK.getId() + ") = " +
                      owner.instrument.getMarketData().getTorleRelValue() );
      owner.instrument.getTickRequests().complete( owner.listener );
      // A javax.swing.Timer repeats by default, so stopping it here limits this action to a single
      // run.
      timer.stop();
   }
}
