/*
 * Wraps the quote feed inside each direct feed connection so that per-instrument rules can replace
 * one string argument of incoming quote callbacks. wrapAllFeeds walks the connections in the
 * application's market data pool. For each DirectFeedConnection it uses reflection to swap the
 * first QuoteFeed-typed field for a new wrapper, and it returns the wrappers it installed.
 * addFilterFor then stores or removes a rule on one wrapper. onTorleRel and onTopQuote look up the
 * instrument's conid-exchange pair in the rule map and may rewrite an argument before forwarding;
 * every other call goes straight to the wrapped feed.
 */
package pelbetec.privatehk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import torlerel.TorleRelRecord;

import jccp.ConnectionStatus;
import jccp.MarketDataType;

import jclient.Article;

import jconnection.feed.QuoteFeed;

import jfix.ConidExchangePair;
import jfix.Message;

import rallero.Connection;
import rallero.ConnectionEntry;
import rallero.DirectFeedConnection;
import rallero.MarketDataListener;
import rallero.TopQuote;

import obtator.jconnection.FeedConnection;

class CancelFilterFeed implements QuoteFeed
{
   /**
    * Keyed by conid-exchange pair, so each instrument has at most one rule, and a later addFilter
    * for the same instrument replaces the earlier rule.
    */
   private final Map<ConidExchangePair, PrefixRule> entries = new HashMap<ConidExchangePair, PrefixRule>();
   /**
    * The feed that was in the connection's field before wrapping; each callback ends with a call
    * to it.
    */
   private QuoteFeed delegate;

   private CancelFilterFeed( QuoteFeed delegate )
   {
      this.delegate = delegate;
   }

   // Replaces the first feed field of every direct connection by a filtering wrapper
   private static Set<CancelFilterFeed> createWrappers() throws Exception
   {
      Set<CancelFilterFeed> result = new HashSet<CancelFilterFeed>();
      // Entries whose getConnection returns null, or whose feed is not a DirectFeedConnection, are
      // skipped and add nothing to the result.
      for( ConnectionEntry topic : ApplicationHub.getInstance().getMarketDataCenter().getConnectionPool().getConnections())
      {
         Connection contract = topic.getConnection();
         if( contract != null )
         {
            final FeedConnection feed = contract.getFeedConnection();
            if( feed instanceof DirectFeedConnection )
            {
               boolean modified = false;
               // Only the first declared field whose type is QuoteFeed or a subtype is looked at,
               // because the break stops the scan; if that field holds null, nothing is wrapped
               // for this connection.
               for( Field field : feed.getClass().getDeclaredFields())
               {
                  if( QuoteFeed.class.isAssignableFrom( field.getType() ))
                  {
                     // setAccessible lets the code read and write a non-public field; field.set
                     // puts the wrapper in place of the original feed.
                     field.setAccessible( true );
                     final Object property = field.get( feed );
                     if( property != null )
                     {
                        final CancelFilterFeed cancelFilterFeed = new CancelFilterFeed(( QuoteFeed ) property );
                        field.set( feed, cancelFilterFeed );
                        result.add( cancelFilterFeed );
                        modified = true;
                     }
                     break;
                  }
               }
               // One direct connection without a usable field ends the whole pass with this
               // exception, and wrappers already set on earlier connections stay in place.
               if( !modified )
               {
                  throw new Exception( "No field to replace identified" );            
               }
            }
         }
      }
      return result;
   }

   private void addFilter( Article security, Set<String> prefixes, String capabilityPrefix )
   {
      // A prefix set containing CANCEL deletes the instrument's rule instead of storing it; any
      // other set becomes a new PrefixRule that overwrites the existing entry.
      if( prefixes.contains( "CANCEL" ))
      {
         entries.remove( security.getConidExchange());
      }
      else
      {
         entries.put( security.getConidExchange(), new PrefixRule( prefixes, capabilityPrefix, null ));
      }
   }

   public void onTorleRel( TorleRelRecord topQuote, MarketDataType type, String capability, String minSize )
   {
      // The key comes from the article of the record's subscription; with no rule, or a rule that
      // PrefixRule.matchesTick rejects for this tick value, capability is forwarded unchanged.
      PrefixRule filter = entries.get( topQuote.getSubscription().getArticle().getConidExchange());
      if( filter != null )
      {
         if( PrefixRule.matchesTick( filter, topQuote.getTickValue()))
         {
            capability = PrefixRule.getPrefix( filter );
         }
      }
      delegate.onTorleRel( topQuote, type, capability, minSize );
   }

   public void onTopQuote( Article instrument, MarketDataType type, TopQuote data, String quantity, String change )
   {
      PrefixRule filter = entries.get( instrument.getConidExchange());
      if( filter != null )
      {
         if( PrefixRule.matchesQuote( filter, type, data ))
         {
            // A matching rule replaces the quantity argument with its prefix; change always passes
            // through as given.
            quantity = PrefixRule.getPrefix( filter );
         }
      }
      delegate.onTopQuote( instrument, type, data, quantity, change );
   }

   public boolean isActive()
   {
      return delegate.isActive();
   }

   public MarketDataListener getListener( int reqId )
   {
      return delegate.getListener( reqId );
   }

   public void onStatus( ConnectionStatus status )
   {
      delegate.onStatus( status );
   }

   public void registerListener( MarketDataListener request )
   {
      delegate.registerListener( request );
   }

   public void onMessage( Message message )
   {
      delegate.onMessage( message );
   }

   public void onReply( Message message )
   {
      delegate.onReply( message );
   }

   public void onUpdate( Message message )
   {
      delegate.onUpdate( message );
   }

   public void onSnapshot( Message message )
   {
      delegate.onSnapshot( message );
   }

   public void onRejection( Message message )
   {
      delegate.onRejection( message );
   }

   static Set wrapAllFeeds() throws Exception
   {
      return createWrappers();
   }

   /**
    * Takes a raw Set, which addFilter reads only through contains, so the set should hold the
    * prefix strings.
    */
   static void addFilterFor( CancelFilterFeed wrapper, Article security, Set prefixes, String capabilityPrefix )
   {
      wrapper.addFilter( security, prefixes, capabilityPrefix );
   }
}
