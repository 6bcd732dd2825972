package feature.company.ratios;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;

/**
 * The fundamentals of one contract as a view shows them: the company ratios that the server sent
 * for it, kept by a {@link RatioDataFeed} that follows the contract's record and asks for them.
 */
public class RatioData {

   /** Set on a contract for which no fundamentals can be had. */
   public static final RatioData NO_RATIOS = new RatioData(null);

   /** The flags that the feed listens to the contract's record with. */
   private static final int DATA_KEY = 100;

   private final RatioView view;
   private final RatioDataFeed feed;
   private Article article;
   private CompanyRatios ratios = CompanyRatios.EMPTY;
   private TopView topView = TopView.REGULAR;

   /** The ratios that the view is told of; frozen when the view shows frozen prices. */
   public RatioData(RatioView view) {
      this.view = view;
      this.feed = new RatioDataFeed(this, view != null && view.getTopView() == TopView.FROZEN, new AccessMarker());
   }

   /** Shows the ratios of another contract: the feed follows it and asks for its fundamentals. */
   public void setArticle(Article article) {
      RatioDataFeed.switchContractFor(feed, article);
   }

   /** Stops following the contract. */
   public void destroy() {
      RatioDataFeed.unsubscribeFor(feed);
   }

   public Article getArticle() {
      return article;
   }

   /** The ratios that came for the contract; empty before they came or when there are none. */
   public CompanyRatios getRatios() {
      return ratios;
   }

   /** Why the contract has no ratios, or null. */
   public String getError() {
      return article == null ? null : AppContext.getInstance().getFundamentalsCache().getError(article.getConid());
   }

   public TopView getTopView() {
      return topView;
   }

   /** The context that runs the feed's tasks and serves the fundamentals. */
   static AppContext getInstance() {
      return AppContext.getInstance();
   }

   static Article getArticle(RatioData data) {
      return data.article;
   }

   static void setArticle(RatioData data, Article article) {
      if (data.article != article) {
         data.ratios = CompanyRatios.EMPTY;
      }
      data.article = article;
   }

   static int getDataKey(RatioData data) {
      return DATA_KEY;
   }

   /** Takes the ratios that the record holds for the contract, and tells the view when they changed. */
   static void applyRecord(RatioData data, MarketRecord record, TopView topView) {
      Object received = record.getRatios();
      if (received instanceof CompanyRatios && received != data.ratios && data.article != null
            && ((CompanyRatios) received).getConid() == data.article.getConid()) {
         data.ratios = (CompanyRatios) received;
         setView(data, topView);
      }
   }

   /** The view, when it is active and ready, shows the ratios as they are now. */
   static void setView(RatioData data, TopView topView) {
      data.topView = topView;
      if (data.view != null && data.view.isActive() && data.view.isReady()) {
         data.view.setRatios(data);
      }
   }
}
