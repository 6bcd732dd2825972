/*
 * Stores a volume rate double in the tick data of the incoming market data type, for any article
 * that is not excluded, and allows snapshots.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.Article;

import jutils.ChartUtils;

public class VolumeRateTag extends AbstractTorleRelTag {
   public VolumeRateTag() {
      super(295, "VolumeRate");
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      return !Article.isExcluded(article);
   }

   @Override
   public boolean isSnapshotAllowed() {
      return true;
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

      try {
         double volumeRate = stream.readDouble();
         // Unlike the volatility tags, this uses the incoming type, so each market data type keeps
         // its own volume rate.
         getTickData(record, type).setVolumeRate(volumeRate);
         this.notifyUpdate(record, type);
      } catch (Exception e) {
         // Any failure, including a short payload, is logged with the tag name, and the tick still
         // counts as handled.
         ChartUtils.warning(this.getName() + " processing error " + e.getMessage());
      }

      return RESULT_HANDLED;
   }
}
