/*
 * Reads a realtime historical volatility double for stock articles into the TOP tick data and
 * returns it through getVolatility. applyOptions switches the tick options on for every article it
 * is given.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.TickOptions;
import jclient.MarketRecord;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;

public class RealtimeHistoricalVolatilityTag extends DoubleValueTag {
   public RealtimeHistoricalVolatilityTag() {
      super(411, "rthistvol");
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

      try {
         // A payload shorter than 8 bytes throws EOFException, which is caught as IOException, and
         // the previous value stays in place.
         double volatility = stream.readDouble();
         // The value always goes to TOP whatever the incoming type is, because getVolatility reads
         // it from there.
         getTickData(record, MarketDataType.TOP).setHistoricalVolatility(volatility);
         this.notifyUpdate(record, type);
      } catch (IOException e) {
         ChartUtils.warning("Realtime historical volatility parse error");
      }

      return RESULT_HANDLED;
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      return article.getSecType() == SecType.STOCK;
   }

   @Override
   public void applyOptions(Article article, TickOptions options) {
      options.setEnabled(true);
   }

   @Override
   public double getVolatility(MarketRecord record) {
      return getTickData(record, MarketDataType.TOP).getHistoricalVolatility();
   }
}
