/*
 * Loads link patterns on a single named worker thread, so loads run one at a time in submission
 * order. getInstance prefers the downloader supplied by server services and otherwise lazily
 * creates one process-wide fallback. Each load wraps the callback in a LinkPatternLoader;
 * loadEnabled first wraps it so that only enabled patterns reach the caller. The loaded pattern
 * store is shared through the static getPatterns and setPatterns accessors.
 */
package feature.rss;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import belvalio.ArPredefinedLinkPattern;

/**
 * Handles downloading of RSS link patterns when the server provides no downloader.
 */
public class NewsDownloader
{
   private static final String FEED_FILE_NAME = "rss.xml";

   private static NewsDownloader instance;

   /**
    * Shared pattern store; it stays null until setPatterns supplies one.
    */
   private ArPredefinedLinkPattern predefinedPatterns = null;
   private final ExecutorService executor;

   public NewsDownloader()
   {
      final NewsThreadFactory nf = new NewsThreadFactory(this);
      executor = Executors.newSingleThreadExecutor(nf);
   }

   public static NewsDownloader getInstance()
   {
      NewsDownloader ndn = iserver.ServerServices.getInstance().getNewsDownloader();
      if (ndn != null) return ndn;

      if ( instance == null )
      {
         instance = new NewsDownloader();
      }

      return instance;
   }

   public void load( final PatternCallback callback )
   {
      submit( callback );
   }

   public void loadEnabled(final PatternCallback callback)
   {
      submit( new EnabledPatternsCallback(this, callback) );
   }

   private void submit(final PatternCallback delegate)
   {
      executor.execute( new LinkPatternLoader(this, delegate) );
   }

   /**
    * After shutdown, the executor rejects any further load call.
    */
   public void shutdown()
   {
      executor.shutdown();
   }

   static ArPredefinedLinkPattern getPatterns(final NewsDownloader loader)
   {
      return loader.predefinedPatterns;
   }

   /**
    * Returns its argument so a caller can assign the store and use it in one expression.
    */
   static ArPredefinedLinkPattern setPatterns(final NewsDownloader loader, final ArPredefinedLinkPattern pattrns)
   {
      loader.predefinedPatterns = pattrns;
      return pattrns;
   }
}
