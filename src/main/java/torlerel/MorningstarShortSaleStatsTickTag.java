/*
 * Parses short sale statistics ticks for non-synthetic equities whose session entitlements enable
 * them. After a header, the payload is read as text lines whose fields are merged into one map,
 * which either builds a new ShortSaleStats on the tick data or updates the existing one. The tag
 * is not subscribable, supports no security type, keys by reference key and uses a fixed exchange
 * code; copyTick carries stats across records as copies.
 */
package torlerel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import jccp.MarketDataType;
import jccp.MessageParser;

import jclient.Article;
import jclient.MarketRecord;
import jclient.ReferenceKey;
import jclient.ShortSaleStats;
import jclient.record.TickRecord;

import jfix.SecType;

import jutils.ChartUtils;

public class MorningstarShortSaleStatsTickTag extends AbstractTorleRelTag {
   @Override public String getExchangeCode(Article article) { return "RTRSFND"; }

   @Override public String getKey(Article article) { return ReferenceKey.keyOf( article); }
   @Override public boolean isSubscribable() { return false; }
   @Override public boolean supportsType( SecType secType) {
      return false;
   }

   public MorningstarShortSaleStatsTickTag() { super(433, "MorningstarShSaleStats"); }

   @Override
   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type){
      try {
         // the first four bytes are a header and are skipped
         byte[] dataWithoutHeader = data.length > 4 ? new byte[data.length - 4] : new byte[0];

         if( data.length > 4) {
            System.arraycopy( data, 4, dataWithoutHeader, 0, data.length - 4);
         }
         // Bytes are decoded with the platform default charset; a payload of four bytes or fewer
         // becomes empty, so no lines are read and nothing is updated.
         final BufferedReader stream = new BufferedReader( new InputStreamReader( new ByteArrayInputStream(dataWithoutHeader) ));

         String line;
         Map<String, String> records = new HashMap<>();

         while( ( line = stream.readLine() ) != null) {
            // Fields from later lines replace equal keys from earlier ones, so the last occurrence
            // wins.
            records.putAll( MessageParser.parseFields(line, "MorningstarShortSaleStatsTickTag"));
         }

         if( records.size() > 0) {
            TickRecord valueRecord = getTickData(record, type);
            ShortSaleStats shortSaleStats = valueRecord.getShortSaleStats();
            if( shortSaleStats == null) {
               shortSaleStats = new ShortSaleStats( records);
               valueRecord.setShortSaleStats( shortSaleStats);
            }
            else
               shortSaleStats.update( records);
            notifyUpdate( record, type);
         }
      }catch( Exception e)  {
         ChartUtils.logException( "Invalid MorningstarShortSaleStatsTickTag tick for conID=" + generation, e);
      }
      return DEFAULT_RESULT;
   }

   public void copyTick(MarketRecord oldRecord, MarketRecord newRecord, MarketDataType type){
      // Stats are read from oldRecord's tick data and a copy of them is set on newRecord; nothing
      // changes when oldRecord has no stats.
      TickRecord newData = getTickData( oldRecord, type);
      TickRecord oldData = getTickData( newRecord, type);
      ShortSaleStats shortSaleStats = newData.getShortSaleStats();
      if(shortSaleStats!=null){
         oldData.setShortSaleStats(shortSaleStats.copy());
      }
   }


   @Override
   public boolean checkValidity(Article article,
                                   OverrideValidityCheck override) {
      if (Article.isSynthetic(article))
         return false;
      return article.isEquity() && getSession().getEntitlements().shortSaleStats().isEnabled();
   }
}
