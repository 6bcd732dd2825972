/*
 * Receives fundamentals tick callbacks for one ratio feed and treats added, updated and failed
 * outcomes the same way: each queues an ApplyRatiosTask through RatioData's runLater rather than
 * acting inside the callback.
 */
package feature.company.ratios;

import feature.dividends.GenericTickCallback;

import torlerel.TorleRel;

import jclient.Article;

class FundamentalsListener implements GenericTickCallback {
   
   final RatioDataFeed owner;
   
   FundamentalsListener( RatioDataFeed owner) {
      this.owner = owner;
   }
   
   @Override
   public void onAdded(Article article, TorleRel operation) {
      scheduleRefresh(article);
   }

   @Override
   public void onUpdated(Article article, TorleRel operation) {
      scheduleRefresh(article);
   }

   @Override
   public void onFailed(Article article, String errorMsg) {
      // the view shows why there are no ratios
      scheduleRefresh(article);
   }
   
   /**
    * Each call queues a new task that holds this listener, and the task reaches the feed through
    * owner.
    */
   private void scheduleRefresh(Article article) {
      RatioData.getInstance().runLater( new ApplyRatiosTask( this, article));
   }
}
