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
   }
   
   private void scheduleRefresh(Article article) {
      RatioData.getInstance().invokeLater( new ApplyRatiosTask( this, article));
   }
}
