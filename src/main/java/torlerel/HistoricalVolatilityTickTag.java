/*
 * Per-product historical volatility tag for a given number of days: a tick carries one double that
 * is stored on the record's top-of-book tick data, and getVolatility reads it back. Both paths act
 * only when the sensitivity type is 512 and report an error otherwise. Futures articles get their
 * reference key marked as overridden.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.Article;
import jclient.ReferenceKey;
import jclient.record.TickRecord;

import jfix.SecType;

import jutils.ChartUtils;

public class HistoricalVolatilityTickTag extends AbstractHistoricalVolatilityTag
{
   @Override
   public boolean isPerProduct()
   {
      return true;
   }
   
   public HistoricalVolatilityTickTag( int days)
   {
      super( "hvolat%s (per-product)", days);
   }

   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type)
   {
      DataInputStream in = new DataInputStream( new ByteArrayInputStream( data));
      try
      {
         // The value is always written to the TOP tick data, while listeners are notified with the
         // incoming type.
         double vol = in.readDouble();
         TickRecord values = getTickData( record, MarketDataType.TOP);
            switch (getSensitivityType())
            {
               case 512: values.setHistoricalVolatility( vol); break;
               default: ChartUtils.error( "Error");
            }
         notifyUpdate( record, type);
      }
      catch (IOException e)
      {
         ChartUtils.log( "history volatility parse error");
      }
      return DEFAULT_RESULT;
   }

   public double getVolatility( MarketRecord record)
   {
      TickRecord values = getTickData( record, MarketDataType.TOP);
      switch (getSensitivityType())
      {
         case 512: return values.getHistoricalVolatility();
         // Double.MAX_VALUE is the fallback returned when the sensitivity type is not handled.
         default: ChartUtils.error( "Error"); return Double.MAX_VALUE;
      }
   }

   public void setOverride( Article article, ReferenceKey override)
   {
      if (article.getSecType() == SecType.FUTURE)
         override.setOverridden( true);
   }
}
