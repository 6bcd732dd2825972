/*
 * Handles the reply to an LH edit request for one instrument: on edit it sets the hours from the
 * owner's tracker calendar and logs the instrument's conid-exchange pair, while failure and cancel
 * do nothing.
 */
package pelbetec.privatehk;

import feature.lh.LhData;
import feature.lh.LhEditCallback;

import jclient.Article;

class LhChangeListener implements LhEditCallback
{
   final Article instrument;
   final TickDataListener owner;

   LhChangeListener( TickDataListener owner, Article instrument )
   {
      this.owner = owner;
      this.instrument = instrument;
   }

   public void onEdit( LhData listener )
   {
      listener.setHours( owner.tracker );
      owner.owner.getLog().print( "LH are changed for " + instrument.getConidExchange() );
   }

   public void onFailure()
   { 
   }

   public void onCancel()
   {
   }
}
