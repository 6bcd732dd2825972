/*
 * Gives out the bridge's secondary bridge article, read at each call, so it is null until that
 * article attaches.
 */
package feature.market.efp;

import jclient.Article;

import trader.common.ArticleProvider;

class BridgeProvider implements ArticleProvider {
   final EfpMarketBridge bridge;

   BridgeProvider(EfpMarketBridge shim) {
      this.bridge = shim;
   }

   @Override
   public Article getArticle() {
      return EfpMarketBridge.secondaryBridgeOf(this.bridge);
   }
}
