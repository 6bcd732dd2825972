/*
 * Deferred task that starts a final-underlying query for a contract and hands the answer to a new
 * FundamentalsResponseHandler with the same manager and callback.
 */
package feature.company.ratios;

import jclient.Article;

class RequestRatiosTask implements Runnable {
   
   final FundamentalsManager owner;
   
   final Article contract;
   
   final RatiosListener callback;
   
   RequestRatiosTask( FundamentalsManager owner, Article contract, RatiosListener callback) {
      this.owner = owner;
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public void run() {
      contract.requestFinalUnderlying( new FundamentalsResponseHandler(owner,contract,callback));
   }
}
