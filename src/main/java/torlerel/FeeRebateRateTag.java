/*
 * Decodes a fee and rebate payload laid out as a double, an int flag and a double, and stores both
 * rates on the record's article as fractions; the tag counts as valid only where TagValidity
 * reports fee and rebate support.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.Article;

import jutils.ChartUtils;

public class FeeRebateRateTag extends AbstractTorleRelTag {
   public FeeRebateRateTag() {
      super(499, "Fee and Rebate Rate");
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      return TagValidity.isFeeRebateSupported(article);
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      try {
         DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
         double feeRate = stream.readDouble();
         int present = stream.readInt();
         double rebateRate = stream.readDouble();
         // The int between the two doubles is a presence flag. Zero leaves the article's existing
         // rates untouched, even though all 20 bytes were read.
         if(present != 0) {
            // Both values are divided by 100, so an incoming 2.5 is stored as 0.025.
            record.getArticle().getFeeRebate().setRates(feeRate / 100.0D, rebateRate / 100.0D);
         }
      } catch (Exception e) {
         // A payload shorter than 20 bytes throws here, before any rate is set, and the tick is
         // still reported as handled.
         ChartUtils.error("FeeRebateRateTag parse error", e);
      }

      return RESULT_HANDLED;
   }
}
