package feature.company.ratios;

import jclient.Article;

/**
 * Listener for requests for fundamental data to <code>RatioData</code>.
 */
public interface RatiosListener {
   
   void onRatiosLoaded( Article article, RatioData data);
   
   void onRatiosRejected(Article article, String errorMsg);
   
   void onRatiosFailed(Article article, String errorMsg);
   
   void onRatiosUpdated( Article article, RatioData data);

}
