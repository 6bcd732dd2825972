/*
 * Tracks one pending fundamentals request. start records the time and listens to the underlying
 * contract's record and FUNDAMENTALS ticks, and fail or succeed end the request by removing those
 * listeners and then reporting to the callback. Data is subscribed on the underlying contract but
 * reported against the requested contract, so succeed stores the ratios on both. Callback
 * exceptions are logged and not rethrown, so the listeners are already removed when a callback
 * throws.
 */
package feature.company.ratios;

import torlerel.TickType;

import jclient.Article;
import jclient.RecordIds;
import jclient.record.BaseRecordListener;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jclient.record.TickListener;

import jutils.ChartUtils;

class FundamentalsRequest extends BaseRecordListener implements TickListener, RecordListener {
   
   private final Article contract; // asset which the ratios are assigned to
   
   private final Article underlyingContract;  // asset which is subscribed to
   
   private final RatiosListener callback;

   /**
    * Epoch milliseconds set by start; it stays 0 until start runs.
    */
   private long startTime;
   
   final FundamentalsManager owner;
   
   public long getStartTime() {
      return startTime;
   }
   
   public FundamentalsRequest( FundamentalsManager owner, Article contract, Article underlyingContract, RatiosListener callback) {
      this.owner = owner;
      this.contract = contract;
      this.underlyingContract = underlyingContract;
      this.callback = callback;
   }
   
   public void start() {
      startTime = System.currentTimeMillis();
      
      underlyingContract.getRecordStore().getRecord( KeepAlivePreference.AS_IS).addListener( this, 100);
      underlyingContract.getTickSubscriptions().add( TickType.FUNDAMENTALS, this);
   }
   
   /**
    * Request failed to retrieve fundamental data.
    */
   public void fail( String msg) {
      stop();
      try {
         callback.onRatiosFailed( contract, msg);
      } catch( Exception e) {
         ChartUtils.logError( e);
      }
   }
   
   /**
    * Gets called after retrieving fundamental data successfully.
    */
   public void succeed( RatioData ratios) { 
      // Listeners are removed before the ratios are stored, so ticks arriving later cannot report
      // this request a second time.
      stop();
      
      underlyingContract.getDetails().setRatios( ratios);
      contract.getDetails().setRatios( ratios);
      try {
         callback.onRatiosUpdated( contract, ratios);
      } catch( Exception e) {
         ChartUtils.logError( e);
      }
   }
   
   /**
    * Mirrors start by using the same record preference and tick type, so each remove finds what
    * the matching add registered.
    */
   private void stop() {
      underlyingContract.getRecordStore().getRecord( KeepAlivePreference.AS_IS).removeListener( this);
      underlyingContract.getTickSubscriptions().remove( TickType.FUNDAMENTALS, this);
   }
   
   @Override public void onRecord( RecordIds data) {
      // don't need anything
   }
}
