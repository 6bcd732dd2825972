/*
 * Hands the article found for the secondary bridge name to the bridge, which attaches it and
 * requests its dividend schedule.
 */
package feature.market.efp;

import jclient.Article;

import trader.common.data.ArticleCallback;

class SecondaryBridgeAttacher implements ArticleCallback {
   final EfpMarketBridge bridge;

   SecondaryBridgeAttacher(EfpMarketBridge shim) {
      this.bridge = shim;
   }

   @Override
   public void onArticle(Article article) {
      EfpMarketBridge.attachSecondaryBridgeOf(this.bridge, article);
   }
}
