/*
 * When an article is resolved, requests its LH data from the application's LH service. It attaches
 * an LhChangeListener that sets this listener's tracker calendar as the hours.
 */
package pelbetec.privatehk;

import jclient.Article;

import jutils.ClientCalendar;

import trader.common.data.ArticleHandler;

class TickDataListener implements ArticleHandler
{
   final ClientCalendar tracker;
   final SimulationMgr$17 owner;

   TickDataListener( SimulationMgr$17 owner, ClientCalendar tracker )
   {
      this.owner = owner;
      this.tracker = tracker;
   }

   public void onArticleResolved( Article instrument )
   {
      SimulationMgr$17.getApplication().getLhManager().getLhService().requestLh( instrument, new LhChangeListener( this, instrument ));
   }
}
