/*
 * Hands portfolio VWAP payloads to a subscriber held in the article's tag tick registry. The
 * payload is accepted only for portfolio articles priced in USD, and isSupported rejects every
 * security type.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;

public class GreekPortfolioVwapTag extends AbstractTorleRelTag {
   public GreekPortfolioVwapTag() {
      super(230, "GreekPortfolioVWAP");
   }

   @Override
   public boolean isSupported(SecType secType) {
      return false;
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      // A null set and an empty set are treated the same way: nobody is listening, so the payload
      // is dropped with an info log.
      Set subscribers = record.getArticle().getData().getTagTickRegistry().getSubscribers();
      if(subscribers != null && subscribers.size() != 0) {
         // only the first subscriber receives the data
         GreekVwapSubscriber subscriber = (GreekVwapSubscriber)subscribers.iterator().next();
         ByteArrayInputStream bytes = new ByteArrayInputStream(data);
         // The subscriber reads the stream itself, so GreekVwapSubscriber.read defines the payload
         // layout, not this class.
         subscriber.read(new DataInputStream(bytes));
      } else {
         ChartUtils.info("ignore greek portfolio VWAP data: no subcriber anymore");
      }

      return RESULT_HANDLED;
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      // A null article is rejected before any portfolio or currency check.
      if(article == null) {
         return false;
      } else {
         return article.isPortfolio() && "USD".equals(article.getCurrency());
      }
   }
}
