/*
 * Wraps a pattern callback so that it receives only the enabled predefined patterns held by the
 * downloader, in store order.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.List;

import belvalio.LinkPattern;
import belvalio.PredefinedLinkPattern;

class EnabledPatternsCallback implements PatternCallback
{
   final PatternCallback delegate;
   final NewsDownloader owner;

   EnabledPatternsCallback(final NewsDownloader loader, final PatternCallback delegate)
   {
      this.owner = loader;
      this.delegate = delegate;
   }

   @Override
   public void onPatternsLoaded(final LinkPattern[] patterns)
   {
      final List<PredefinedLinkPattern> enabledPatterns = new ArrayList<>();

      // Iterates the downloader's shared pattern store rather than the patterns argument, so that
      // store must be set before this callback runs.
      for ( int i = 0; i < NewsDownloader.getPatterns(owner).size(); ++i )
      {
         final PredefinedLinkPattern pd = NewsDownloader.getPatterns(owner).getPattern( i );

         if ( !pd.isEnabled() ) continue;

         enabledPatterns.add( pd );
      }

      // Delivers an empty array when no pattern is enabled.
      delegate.onPatternsLoaded( enabledPatterns.toArray( new LinkPattern[0] ) );
   }
}
