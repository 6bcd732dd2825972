/*
 * Tick tag for company calendar events: the payload is parsed as a message, turned into a company
 * calendar and stored on the record. It is not subscribable, reports no supported security type,
 * and is valid only for equities whose session entitlements enable company events.
 */
package torlerel;

import jccp.MarketDataType;
import jccp.MessageParser;

import jclient.Article;
import jclient.CompanyCalendars;
import jclient.MarketRecord;

import jfix.SecType;

import jutils.ChartUtils;

public class CompanyEventsTickTag extends AbstractTorleRelTag
{
   @Override public boolean isSubscribable() { return false; }

   @Override public boolean supportsType( SecType secType) {
      return false;
   }

   public CompanyEventsTickTag() { super( 386, "CompanyEvents"); }
   
   @Override public boolean checkValidity( Article article, OverrideValidityCheck override) 
   {
      return article.isEquity() && getSession().getEntitlements().companyEvents().isEnabled();
   }

   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type)
   {
      // Any exception from parsing or conversion is caught and logged with the generation, so a
      // malformed tick sets no calendar and fires no update.
      try
      {
         record.setCompanyCalendar( CompanyCalendars.fromMessage( MessageParser.parse( data)));
         record.fireUpdate();
      }
      catch (Exception e)
      {
         ChartUtils.log( "Invalid company calendar tick " + generation);
      }
      return DEFAULT_RESULT;
   }
}
