/*
 * Tick tag that hands parsing to CScreenParser, which applies the payload to the record; the tag
 * cannot be subscribed to, applies only to articles carrying CScreen data, reports a fixed
 * exchange code and uses a default handler.
 */
package torlerel;

import belvalio.chart.ChartFrame;

import feature.cscreen.CScreenParser;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;

public class CScreenTickTag extends AbstractTorleRelTag
{
   public CScreenTickTag() { super( 166, "CScreen"); }
   
   @Override public boolean isSubscribable()  { return false; }
   
   @Override public boolean checkValidity( Article article, OverrideValidityCheck override) { return article.getCScreenData() != null; }

   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type)
   {
      new CScreenParser( data).applyTo( record);
      return DEFAULT_RESULT;
   }

   
   @Override
   public String getExchangeCode(Article article) {

      return "MIBSX";
   }
   
   @Override
   public TickHandler createHandler(ChartFrame frame) {

      return new DefaultTickHandler(this, frame, this);
   }

}
