/*
 * Hands the article found for the main bridge symbol to the bridge, which attaches it and checks
 * readiness.
 */
package feature.market.efp;

import jclient.Article;

import trader.common.data.ArticleCallback;

class MainBridgeAttacher implements ArticleCallback {
   final EfpMarketBridge bridge;

   MainBridgeAttacher(EfpMarketBridge shim) {
      this.bridge = shim;
   }

   @Override
   public void onArticle(Article article) {
      EfpMarketBridge.attachMainBridgeOf(this.bridge, article);
   }
}
