/*
 * Live feed that binds a RatioData to its article. It registers as an owner and a record listener
 * on the article, passes each record to RatioData.applyRecord tagged with the regular or frozen
 * view, and requests or cancels fundamentals ticks. The subscribed flag keeps subscribe and
 * unsubscribe from running twice for the same binding, and ApplyRatiosTask reads it to drop late
 * callbacks. Other classes reach the private methods only through the static For helpers.
 */
package feature.company.ratios;

import torlerel.TorleRel;
import torlerel.TorleRelListener;

import jclient.Article;
import jclient.ClassSubscriptionOwner;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.SubscriptionOwner;
import jclient.TopView;
import jclient.record.BaseRecordListener;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jclient.record.ViewListener;

class RatioDataFeed extends BaseRecordListener implements ViewListener, RecordListener, TorleRelListener {

   final RatioData owner;
   
   /**
    * One owner token per feed instance, added to and removed from the article to mark this feed's
    * interest.
    */
   private final SubscriptionOwner listener = new ClassSubscriptionOwner( RatioDataFeed.class);
   
   private boolean frozen;
   
   private boolean subscribed;



   @Override public boolean isFrozen() { return frozen; }
   
   @Override public boolean isStatic() { return false; }
   
   @Override public boolean keepAliveAllowed() { return true; }
   
   private RatioDataFeed( RatioData owner, boolean frozen) {
      this.owner = owner;
      this.frozen = frozen;
   }
   
   private void subscribe() {
      final Article article = RatioData.getArticle( owner);
      if( article != null && !subscribed) {
         article.addOwner( listener);
         subscribeToFeed( article);
         subscribed = true;
      }
   }
   
   private void subscribeToFeed(Article article) {  
      // Replays the current record right after registering, so the data is filled without waiting
      // for the next update.
      article.getRecordStore().getRecord( KeepAlivePreference.AS_IS).addListener( this, RatioData.getDataKey( owner)); 
      
      onRecord(article.getRecordStore().getRecord( KeepAlivePreference.AS_IS));
   }

   /**
    * The old article is unsubscribed only when it differs. Unlike subscribe, this method re-adds
    * the owner and listener and requests fundamentals even when the article is unchanged.
    */
   private void switchContract( Article article) {
      final Article old = RatioData.getArticle( owner);
      if( old != article) {
         if( subscribed) unsubscribe();
      }
      RatioData.setArticle( owner, article);
      
      article.addOwner( listener);  
      subscribeToFeed( article);

      requestFundamentals();

      subscribed = true;
   }
   
   private void unsubscribe() {
      final Article article = RatioData.getArticle( owner);
      // Does nothing when not subscribed, so a second call has no effect.
      if( subscribed) {
         article.removeOwner( listener);
         article.getRecordStore().getRecord( KeepAlivePreference.AS_IS).removeListener( this);
         cancelFundamentals();
         subscribed = false;
      }
   }

   @Override public void onRecord( RecordIds data) {
      RatioData.applyRecord( owner, (MarketRecord) data, currentTopView());
   }
   
   private TopView currentTopView() {
      return frozen ? TopView.FROZEN : TopView.REGULAR;
   }
   
   public void requestFundamentals() {
      // Each request passes a new FundamentalsListener, whose callbacks come back to this feed
      // through ApplyRatiosTask.
      if( TorleRel.canRequest( RatioData.getArticle( owner))) {
         RatioData.getInstance().getServices().getTickSources().request( RatioData.getArticle( owner), new FundamentalsListener( this));
      }
   }
   
   public void cancelFundamentals() {
      if( TorleRel.isSupported( RatioData.getArticle( owner))) {
         // Removes this feed itself, which is the same object ApplyRatiosTask adds as
         // listener.owner, so the add and the remove match.
         RatioData.getArticle( owner).getDetails().getGenericTicks().removeListener( RatioData.getArticle( owner), this);
      }
   }
   
   @Override public void onTorleRel( TorleRel operation) {
      RatioData.setView( owner, currentTopView());
   }

   RatioDataFeed( RatioData owner, boolean frozen, AccessMarker marker) {
      this( owner, frozen);
   }

   static void switchContractFor( RatioDataFeed feed, Article article) {
      feed.switchContract( article);
   }

   static void unsubscribeFor( RatioDataFeed feed) {
      feed.unsubscribe();
   }

   static boolean isSubscribedFor( RatioDataFeed feed) {
      return feed.subscribed;
   }

   static TopView currentViewFor( RatioDataFeed feed) {
      return feed.currentTopView();
   }

   static void subscribeFor( RatioDataFeed feed) {
      feed.subscribe();
   }
}
