/*
 * Decodes a close price tick (a double followed by an int flag mask) into the record's top-of-book
 * tick data, then notifies both the record owner's listener and the record's own listeners; the
 * tag is valid only for articles matching the close contract filter.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.TickRecord;

import jutils.ChartUtils;

import trader.common.ContractFilter;

public class MonetaryClosePriceTickTag extends AbstractTorleRelTag
{
   private static final double INVALID_PRICE = -1;

   public MonetaryClosePriceTickTag()
   {
      super( 428, "Monetary Close Price");
   }

   @Override
   public int parseTick( int field, double price, byte[] data,
         MarketRecord record, int generation, MarketDataType type)
   {
      try {
         DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
         double closePrice = dis.readDouble();
         int flagMask = dis.readInt();
         // The price is kept only when bit 0 of the mask is set and the price is not -1; otherwise
         // Double.MAX_VALUE marks it as unavailable. For example, mask 3 with 12.5 keeps 12.5,
         // while mask 2, or a price of -1, gives Double.MAX_VALUE.
         closePrice = isFlagSet(flagMask) && closePrice != INVALID_PRICE ? closePrice : Double.MAX_VALUE;
         TickRecord values = getTickData( record, MarketDataType.TOP);
         values.setMonetaryClosePrice(closePrice);
         
         record.getOwner().getListener().recordUpdated(record.getOwner());
         record.fireUpdate();
      } catch( Exception e)  {
         ChartUtils.logException("EV close price parse error", e);
      }
         return DEFAULT_RESULT;
   }

   private boolean isFlagSet(int flagMask) {
      boolean flagValue = (flagMask & 1) == 1;
      return flagValue;
   }

   @Override
   public boolean checkValidity(Article article, OverrideValidityCheck override) {
      return ContractFilter.closeFilter.matches( article);
   }

}
