/*
 * Parses an option open interest snapshot of two big-endian ints, call first and then put, into
 * the market record for option and future option articles. The tag does not stream but allows
 * snapshots.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;

public class OptionOpenInterestTag extends AbstractTorleRelTag {
   public OptionOpenInterestTag() {
      super(101, "Option Open Interest");
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      SecType secType = article.getSecType();
      return secType.isOption() || secType.isFutureOption();
   }

   @Override
   public boolean isStreaming() {
      return false;
   }

   @Override
   public boolean isSnapshotAllowed() {
      return true;
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      try {
         ByteArrayInputStream bytes = new ByteArrayInputStream(data);
         DataInputStream stream = new DataInputStream(bytes);
         // Order matters: the bytes 00 00 01 F4 00 00 00 64 give call 500 and put 100.
         int callOpenInterest = stream.readInt();
         int putOpenInterest = stream.readInt();
         // Both ints are read before either setter runs. A payload shorter than 8 bytes therefore
         // throws before the record changes, and only a warning is logged.
         record.setCallOpenInterest(callOpenInterest);
         record.setPutOpenInterest(putOpenInterest);
         // Listeners are notified only after both values are set, so they always see a matching
         // pair.
         this.notifyUpdate(record, type);
      } catch (IOException e) {
         ChartUtils.warning("option open interest parse error");
      }

      return RESULT_HANDLED;
   }
}
