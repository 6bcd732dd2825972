/*
 * Indexes received articles against the subscriptions that brought them and keeps several views in
 * step: the unique article list, lookup by id, each subscription's articles, each article's
 * subscriptions, the accepted subscriptions and the pinned ones. add2 and remove update all views
 * together under the instance lock. clear empties them and detaches every article. A text summary
 * of the first ten names is cached and invalidated on each change.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;
import jclient.Logger;

import jutils.UniqueList;

import obtator.jutils.CollectionHelper;

/**
 * A subscriber index.
 */
public class NewsIndex
{
   private static final int MAX_SUMMARY_ITEMS = 10;
   public static final int INITIAL_CAPACITY = 256;

   /**
    * All received articles.
    */
   private final Collection<Article> items = new UniqueList<Article>( INITIAL_CAPACITY );

   /**
    * All accepted subscriptions.
    */
   private final Set<RssContract> subscriptions = new HashSet<>( INITIAL_CAPACITY );

   /**
    * All explicitly made subscriptions.
    */
   private final Collection<RssContract> pinned = new HashSet<>( INITIAL_CAPACITY );

   /**
    * Subscriptions to articles mapping.
    */
   private final Map<RssContract, List<Article>> itemsBySubscription = new HashMap<>( INITIAL_CAPACITY );

   /**
    * Reverse of itemsBySubscription. Entries are not deduplicated, so adding the same pair twice
    * lists the subscription twice.
    */
   private final Map<Article, Collection<RssContract>> subscriptionsByItem = new HashMap<>( INITIAL_CAPACITY );

   /**
    * Maps each attribute id and the article's own id to the article. It is filled only for
    * non-local articles, plus Article.NONE under its own id.
    */
   private final Map<Integer, Article> itemsById = new HashMap<>( INITIAL_CAPACITY );

   /**
    * Null means stale; getSummary rebuilds the text on the next call.
    */
   private volatile String cachedSummary;

   /**
    * @return all received articles
    */
   public Collection<Article> getItems()
   {
      // Returns the live collection, not a copy, and reads it without taking the lock.
      return items;
   }

   /**
    * @return a copy of the accepted subscriptions
    */
   public synchronized Collection<RssContract> getSubscriptions()
   {
      return new ArrayList<>( subscriptions );
   }

   /**
    * Adds a new article with subscription. Only a single subscription is added.
    */
   public synchronized void add2( final Article item, final RssContract key, boolean pinSubscription )
   {
      // Ids are indexed only when the article is first added; a repeated add still records the new
      // subscription below.
      if ( items.add( item ) )
      {
         if ( !Article.isLocal( item ) )
         {
            final List<Integer> ids = item.getAttributes().getIds();

            if ( ids != null )
            {
               for ( final Integer id : ids )
               {
                  itemsById.put( id, item );
               }
            }
         }

         // Local articles are not indexed by their own id, except Article.NONE.
         if ( !Article.isLocal( item ) || item == Article.NONE )
         {
            itemsById.put( item.getId(), item );
         }
      }

      Collection<RssContract> subscriptions = subscriptionsByItem.get( item );
      if ( subscriptions == null )
      {
         subscriptions = new CopyOnWriteArrayList<>();
         subscriptionsByItem.put( item, subscriptions );
      }

      subscriptions.add( key );
      this.subscriptions.add( key );

      List<Article> itemz = itemsBySubscription.get( key );

      if ( itemz == null )
      {
         itemz = new ArrayList<Article>();
         itemsBySubscription.put( key, itemz );
      }

      // The contains check keeps each subscription's list free of repeats, at linear cost per add.
      if ( !itemz.contains( item ) )
      {
         itemz.add( item );
      }

      // Nothing here unpins a key; only remove or clear drop a pin.
      if ( pinSubscription )
      {
         pinned.add( key );
      }

      invalidateSummary();
   }

   /**
    * Whether the subscription is pinned by explicit subscription.
    */
   public synchronized boolean isPinned( final RssContract key )
   {
      return pinned.contains( key );
   }

   /**
    * Clears the article & subscription store.
    */
   public synchronized Collection<RssContract> clear( final Logger logger )
   {
      // Subscriptions are copied before clearing, so the caller learns what was dropped.
      final Collection<RssContract> story = new ArrayList<>( subscriptions );
      // Each article is detached before the collections are emptied.
      for ( final Article ur : items )
      {
         ur.detach( logger );
      }

      items.clear();
      subscriptionsByItem.clear();
      itemsBySubscription.clear();
      pinned.clear();
      subscriptions.clear();
      itemsById.clear();
      invalidateSummary();

      return story;
   }

   /**
    * Removes a single article.
    *
    * @param ni
    * @return the subscriptions of the removed article, or null
    */
   public synchronized Collection<RssContract> remove( final Article ni )
   {
      // Id entries go only if the article was listed; its subscription links below are dropped
      // either way.
      if ( items.remove( ni ) )
      {
         final List<Integer> ids = ni.getAttributes().getIds();
         if ( ids != null )
         {
            for ( final Integer id : ids )
            {
               itemsById.remove( id );
            }
         }

         itemsById.remove( ni.getId() );
      }

      // Removing an article takes it out of the article list of each subscription it had. A
      // subscription left with no articles is dropped from pinned and accepted subscriptions.
      final Collection<RssContract> left = subscriptionsByItem.remove( ni );

      if ( left != null )
      {
         for ( final RssContract contract : left )
         {
            final List<Article> itemz = itemsBySubscription.get( contract );
            if ( itemz != null )
            {
               itemz.remove( ni );
            }
            // Example: article A sits under S1 and S2, and S1 also holds B. Removing A leaves S1
            // with [B] and drops S2 from every view, including pinned.
            if ( itemz == null || itemz.isEmpty() )
            {
               itemsBySubscription.remove( contract );
               pinned.remove( contract );
               subscriptions.remove( contract );
            }
         }
      }

      invalidateSummary();

      // Null when no subscriptions were recorded for the article.
      return left;
   }

   public synchronized Collection<Article> getItemsFor( final RssContract rc )
   {
      final List<Article> itemz = itemsBySubscription.get( rc );
      // Callers get a copy, so later index changes do not alter it; otherwise they get an empty
      // immutable list.
      final List<Article> items1 = !CollectionHelper.isNotEmpty( itemz ) ? Collections.<Article> emptyList() : new ArrayList<Article>(
            itemz );

      return items1;
   }

   private void invalidateSummary()
   {
      cachedSummary = null;
   }

   /**
    * Synchronized, so the summary is built and cached under the same lock as changes.
    */
   public synchronized String getSummary()
   {
      if ( cachedSummary == null )
      {
         cachedSummary = buildSummary();
      }

      return cachedSummary;
   }

   private synchronized String buildSummary()
   {
      final StringBuilder sb = new StringBuilder();

      // Example: 12 articles give "ecs count=12 : " followed by the first ten names joined by ", "
      // and then "...". Three articles give all three names without the suffix, and no articles
      // give an empty string.
      final boolean ecs = items.size() > 0;
      if ( ecs )
      {
         sb.append( "ecs count=" ).append( items.size() ).append( " : " );
         final int limit = Math.min( MAX_SUMMARY_ITEMS, items.size() );

         int i = 0;
         for ( final Article ui : items )
         {
            if ( i < limit )
            {
               sb.append( ui.getName() );
               if ( i < limit - 1 )
               {
                  sb.append( ", " );
               }
               i++;
            }
            else
            {
               break;
            }
         }

         if ( items.size() > MAX_SUMMARY_ITEMS )
         {
            sb.append( "..." );
         }
      }

      return sb.toString();
   }

   public synchronized void collectItemsByIds( final Collection<Integer> ids, final Collection<Article> out )
   {
      // With exactly one article held, that article is returned whatever ids are asked for, even
      // none.
      if ( items.size() == 1 )
      {
         out.add( items.iterator().next() );
         return; // a single article
      }

      for ( final Integer id : ids )
      {
         // Unknown ids are skipped. An article reached by several ids is added once per id if out
         // keeps duplicates.
         final Article item = itemsById.get( id );

         if ( item != null )
         {
            out.add( item );
         }
      }

   }
}
