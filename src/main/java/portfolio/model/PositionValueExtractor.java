/*
 * Key function returning the order's article, or null when the order's count is zero.
 */
package portfolio.model;

import jclient.Article;
import jclient.Order;

final class PositionValueExtractor implements KeyFunction<Article> {
   @Override
   public Article apply(Order order) {
      Order current = order;
      if (!InvestmentModel.testMode) {
         if (current.getCount() == 0) {
            return null;
         }

         current = order;
      }

      return current.getArticle();
   }
}
