/*
 * Collects implied volatility per option expiry. Each snapshot payload carries one double, and the
 * expiry key comes from the tag string registered under the incoming tag id. Values accumulate in
 * an ExpiryIvMap on the TOP tick data, created on first use, which getValueString prints. Invalid
 * values, and ids with no registry entry, are only logged.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.record.ExpiryIvMap;
import jclient.record.TickData;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;

public class OptionsExpIvTag extends AbstractTorleRelTag {
   public OptionsExpIvTag() {
      super(497, "optexiv1");
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      return !Article.isExcluded(article);
   }

   @Override
   public boolean isStreaming() {
      return false;
   }

   @Override
   public boolean isSupported(SecType secType) {
      return false;
   }

   @Override
   public boolean isSnapshotOnly() {
      return true;
   }

   @Override
   public String getValueString(MarketRecord record) {
      // This prints "null" until the first valid payload has created the map.
      return String.valueOf(getTickData(record, MarketDataType.TOP).getExpiryIvs());
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      try {
         double impliedVolatility = (new DataInputStream(new ByteArrayInputStream(data))).readDouble();
         if(ChartUtils.isValid(impliedVolatility)) {
            TagTickRegistry registry = record.getArticle().getData().getTagTickRegistry();
            TagTickInfo tickInfo;
            // A missing registry is handled like a missing entry: the value is logged and dropped.
            if(registry == null) {
               tickInfo = null;
            } else {
               tickInfo = registry.getTagTickInfo(tagId);
            }

            if(tickInfo == null) {
               ChartUtils.log("no tagTickInfos for " + conid + ":" + tagId);
            } else {
               // TOP is used whatever the incoming type is, because getValueString reads from TOP;
               // only the notification carries the type.
               TickData tickData = getTickData(record, MarketDataType.TOP);
               ExpiryIvMap expiryIvs = tickData.getExpiryIvs();
               // The map is created once. Later payloads for other expiries add keys to it, and a
               // repeated key overwrites the earlier value.
               if(expiryIvs == null) {
                  expiryIvs = new ExpiryIvMap();
                  tickData.setExpiryIvs(expiryIvs);
               }

               // the key is the part after '=' in the tag
               String key = tickInfo.getTag().split("=")[1];
               // A tag with no '=' makes index 1 out of range on the line above; the catch below
               // logs it and nothing is stored.
               expiryIvs.put(key, impliedVolatility);
               this.notifyUpdate(record, type);
            }
         } else {
            ChartUtils.log(record.getArticle().getName() + " " + record.getArticle().getExchange() + " " + conid + " optexiv1=" + impliedVolatility);
         }
      } catch (Exception e) {
         ChartUtils.error("Invalid OptionsExpIVTickTag for conID=" + conid, e);
      }

      return RESULT_HANDLED;
   }
}
