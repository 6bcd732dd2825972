/*
 * Answers news history requests with generated headlines and does nothing for every other news
 * operation. For each source marker in a request it builds one headline that names the marker's
 * source and time. Each headline is stamped with the current time and a fresh id from the shared
 * counter, and the headlines go to the history callback as one batch. The handler remembers the
 * last request's time and markers, so it can log requests that come less than a second apart and
 * repeated markers; these checks only log and never stop the reply.
 */
package pelbetec.privatehk;

import java.util.Calendar;
import java.util.HashSet;

import feature.mt.NewsRequestHandler;
import feature.mt.QueryCallback;
import feature.mt.client.rss.ArticleCallback;
import feature.mt.client.rss.ClientCallback;
import feature.mt.client.rss.HeadlinesCallback;
import feature.mt.client.rss.HistoryCallback;
import feature.mt.client.rss.SearchCallback;
import feature.mt.client.rss.SubscribeCallback;
import feature.mt.client.rss.UnsubscribeCallback;
import feature.mt.shared.Attribute;
import feature.mt.shared.history.HistoryQuery;
import feature.mt.shared.reuters.ArticleRequest;
import feature.mt.shared.reuters.ClientInfo;
import feature.mt.shared.reuters.Headline;
import feature.mt.shared.reuters.HeadlineBatch;
import feature.mt.shared.reuters.HeadlinesRequest;
import feature.mt.shared.reuters.NewsRequest;
import feature.mt.shared.reuters.SearchRequest;
import feature.mt.shared.reuters.SourceMarker;

import jutils.ChartUtils;

public class NewsGapFillHandler extends NewsRequestHandler
{
   /**
    * Static, so the sequence runs on across instances and requests: each headline takes the
    * current value as its id string, then the counter goes up by one.
    */
   public static int idCounter = 1111;
   /**
    * Markers of the most recent history request only; the set is replaced whole at the end of
    * handleHistory.
    */
   private final HashSet<SourceMarker> markers = new HashSet<SourceMarker>();
   private Calendar lastRequest;

   public void subscribe( NewsRequest request, SubscribeCallback callback ) {}

   public void handleHistory( NewsRequest request, HistoryCallback report )
   {
      final Calendar today = Calendar.getInstance();
      ChartUtils.log( "getHistory request received size: " + request.getMarkerCount() + " at: " + today.getTime() + " for " + request );
      // lastRequest is null on the first call, so the first request is never flagged; requests at
      // 10.0 s and 10.4 s are 400 ms apart and log the warning.
      if(( lastRequest != null ) &&
         ( today.getTimeInMillis() - lastRequest.getTimeInMillis() < 1000 ))
      {
         ChartUtils.log( "request for News Gap Fill received quicker then 1 sec since last one - this should not happen" );
      }
      lastRequest = today;
      final HeadlineBatch rs = new HeadlineBatch();
      // Shadows the field: collects this request's markers, so a marker that repeats within the
      // request or carries over from the previous one can be logged.
      final HashSet<SourceMarker> markers = new HashSet<SourceMarker>();
      for( int i = 0; i < request.getMarkerCount(); i++ )
      {
         final SourceMarker marker = request.getMarker( i );
         if( this.markers.contains( marker ) ||
             markers.contains( marker ))
         {
            ChartUtils.log( "duplicate marker detected - this should not happen" );
         }
         markers.add( marker );
         // Each headline refers to exactly one marker id, the id of the marker it answers.
         final int[] ids = { marker.getId() };
         rs.add( new Headline( "backfill responce for source: " + marker.getSource() +
                                       " since marker time: " +
                                       marker.getTime(),
                      Headline.formatTime( today.getTime()),
                      Integer.toString( idCounter++ ), 2,
                      false, marker.getSource(), ids ));
      }
      // The new set is built in full and swapped in afterwards, so the checks above always compare
      // against the whole previous request.
      this.markers.clear();
      this.markers.addAll( markers );
      final Attribute markerRs = new Attribute( "foo", "bar" );
      request.addAttribute( markerRs );
      // The batch holds one headline per marker, so a request with no markers still gets an empty
      // batch delivered.
      report.onHistory( rs );
   }

   public void unsubscribe( NewsRequest request, UnsubscribeCallback callback ) {}

   public void requestHeadlines( HeadlinesRequest requestHeadlines, HeadlinesCallback callback ) {}

   public void requestArticle( ArticleRequest request, ArticleCallback callback ) {}

   public void registerClient( ClientInfo client, ClientCallback callback ) {}

   public void search( SearchRequest request, SearchCallback callback ) {}

   public void queryHistory( HistoryQuery query, QueryCallback callback ) {}
}
