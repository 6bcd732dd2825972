/*
 * Parses bond analytic ticks (current yield plus the next option's date, type, amount and call)
 * into the market record, and limits the tag to articles whose security type is a bond.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

public class BondAnalyticTickTag extends AbstractTorleRelTag
{
   public BondAnalyticTickTag() { super( 125, "Bond analytic data"); }

   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type)
   {
      // Five big-endian floats are read in fixed order before any setter runs, so a payload
      // shorter than twenty bytes logs an error, sets nothing and fires no update.
      DataInputStream in = new DataInputStream( new ByteArrayInputStream( data));
      try
      {
         float currentYield = in.readFloat();
         float nextOptionDate = in.readFloat();
         float nextOptionType = in.readFloat();
         float nextOptionAmt = in.readFloat();
         float nextOptionCall = in.readFloat();
         record.setCurrentYield( currentYield);
         record.setNextOptionDate( nextOptionDate);
         record.setNextOptionType( nextOptionType);
         record.setNextOptionAmount( nextOptionAmt);
         record.setNextOptionCall( nextOptionCall);
         record.fireUpdate();
      }
      catch (IOException e)
      {
         ChartUtils.log( "Bond analytic data parse error");
      }
      return DEFAULT_RESULT;
   }

   public boolean checkValidity( Article article, OverrideValidityCheck override)
   {
      return article.getSecType().isBond();
   }

}
