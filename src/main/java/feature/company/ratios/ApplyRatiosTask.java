/*
 * Deferred step queued by FundamentalsListener that attaches the feed to the contract's generic
 * ticks and then refreshes the ratio view.
 */
package feature.company.ratios;

import torlerel.TorleRel;

import jclient.Article;

class ApplyRatiosTask implements Runnable {
   
   final FundamentalsListener listener;
   
   final Article contract;
   
   ApplyRatiosTask( FundamentalsListener listener, Article contract) {
      this.listener = listener;
      this.contract = contract;
   }
   
   @Override public void run() {
      // Does nothing once the feed has unsubscribed, so a callback that arrives late cannot
      // register the feed again.
      if (RatioDataFeed.isSubscribedFor(listener.owner) && TorleRel.isSupported( contract )  ) {
         contract.getDetails().getGenericTicks().addListener( contract, listener.owner);
         RatioData.setView( listener.owner.owner, RatioDataFeed.currentViewFor(listener.owner));
      }
   }   
}
