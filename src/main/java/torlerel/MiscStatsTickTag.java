/*
 * Parses miscellaneous statistics ticks for non-combo stocks and indexes into the record's tick
 * data. The payload is decoded into a StatDetails map, then each known key that is present is
 * copied to the matching TickRecord field; keys absent from a tick leave their fields unchanged
 * until flush clears the whole tick data for that type. The tag reports itself as not real-time.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.StatDetails;
import jclient.record.TickRecord;

import jfix.SecType;

import jutils.ChartUtils;

public class MiscStatsTickTag extends AbstractTorleRelTag
{
   @Override public boolean isRealTime() { return false; }

   public MiscStatsTickTag() { super( 165, "Misc. Stats"); }

   public void flush( MarketRecord record, MarketDataType type)
   {
      getTickData( record, type).clear();
   }

   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type)
   {
      ByteArrayInputStream bais = new ByteArrayInputStream( data);
      DataInputStream in = new DataInputStream( bais);
      // The payload is two counted sections: an int count followed by that many (int key, int
      // value) pairs, then an int count followed by (int key, float value) pairs. For example,
      // counts of 1 and 0 with a single AVERAGE_VOLUME pair set only the average volume.
      StatDetails details = new StatDetails();
      try
      {
         int counterWManips = in.readInt();
         for (int i = 0; i < counterWManips; i++)
            details.putInt( in.readInt(), in.readInt());
         int counterZMisc = in.readInt();
         for (int i = 0; i < counterZMisc; i++)
            details.putFloat( in.readInt(), in.readFloat());
         TickRecord values = getTickData( record, type);
         if (details.contains( MiscStatsKeys.AVERAGE_VOLUME))
            values.setAverageVolume( details.getInt( MiscStatsKeys.AVERAGE_VOLUME));
         if (details.contains( MiscStatsKeys.LOW_13_WEEK))
            values.setLow13Week( details.getFloat( MiscStatsKeys.LOW_13_WEEK));
         if (details.contains( MiscStatsKeys.LOW_26_WEEK))
            values.setLow26Week( details.getFloat( MiscStatsKeys.LOW_26_WEEK));
         if (details.contains( MiscStatsKeys.LOW_52_WEEK))
            values.setLow52Week( details.getFloat( MiscStatsKeys.LOW_52_WEEK));
         if (details.contains( MiscStatsKeys.HIGH_13_WEEK))
            values.setHigh13Week( details.getFloat( MiscStatsKeys.HIGH_13_WEEK));
         if (details.contains( MiscStatsKeys.HIGH_26_WEEK))
            values.setHigh26Week( details.getFloat( MiscStatsKeys.HIGH_26_WEEK));
         if (details.contains( MiscStatsKeys.HIGH_52_WEEK))
            values.setHigh52Week( details.getFloat( MiscStatsKeys.HIGH_52_WEEK));
         if (details.contains( MiscStatsKeys.VOLUME_RATE))
            values.setVolumeRate( details.getFloat( MiscStatsKeys.VOLUME_RATE));
         // notifyUpdate runs only when the whole payload decoded; a truncated payload throws
         // before any field is set.
         notifyUpdate( record, type);
      }
      catch (IOException e)
      {
         ChartUtils.log( "Misc Stats parse error");
      }
      // fireUpdate sits outside the try, so record listeners are fired even after a parse error.
      record.fireUpdate();
      return DEFAULT_RESULT;
   }

   public boolean checkValidity( Article article, OverrideValidityCheck override)
   {
      if (Article.isCombo( article))
         return false;
      return (article.getSecType() == SecType.STOCK) ||
             (article.getSecType() == SecType.INDEX);
   }
}
