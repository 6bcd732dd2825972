/*
 * Resolves the answer to a final-underlying query. It rejects contracts without fundamentals and
 * contracts removed earlier, copies ratios already known for the underlying onto the requested
 * contract and reports them as loaded, and otherwise hands off to
 * FundamentalsManager.requestFinalUnderlying. Every check runs under the lock of the manager's
 * removed-contracts collection, so a removal cannot interleave with the decision.
 */
package feature.company.ratios;

import jclient.ContractDetails;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;

class FundamentalsResponseHandler implements trader.common.data.UnderlyingListener {
   
   private final Article contract;
   
   private final RatiosListener callback;
   
   final FundamentalsManager owner;
   
   public FundamentalsResponseHandler( FundamentalsManager owner, Article contract, RatiosListener callback) {
      this.owner = owner;
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public void onUnderlying( Article reqContract) {
      final ContractDetails info = reqContract.getDetails();
      final SecType type = reqContract.getSecType();
      
      synchronized( FundamentalsManager.getRemovedContracts( owner)) {
         // Missing details end the query as failed, not rejected, and no ratios are stored.
         if( info == null) {
            callback.onRatiosFailed( contract, "Contract is NULL");
            return;
         }
         if( !FundamentalsManager.hasFundamentals(reqContract)) {
            // NO_RATIOS is stored so the contract carries a ratios value even though none will
            // arrive.
            contract.getDetails().setRatios( RatioData.NO_RATIOS);
            callback.onRatiosRejected( contract, "No fundamentals available for contracts of type " + type);
         }
         else if( FundamentalsManager.getRemovedContracts( owner).contains( reqContract.getConId())) {
            callback.onRatiosRejected( contract, "Contract was previously removed");
         }
         else {
            // The manager's cache overrides any ratios already on the underlying's details; on a
            // cache miss those details are left as they are.
            RatioData ratios = owner.findRatios( reqContract.getConId());  // find cached ratios
            if( ratios != null) {  // already existing ratios
               reqContract.getDetails().setRatios( owner.findRatios( reqContract.getConId()));
            }
            
            ratios = reqContract.getDetails().getRatios();
            if( ratios == null) {
               FundamentalsManager.requestFinalUnderlying( owner, contract, reqContract, callback);
               return;
            }
            contract.getDetails().setRatios( reqContract.getDetails().getRatios());

            callback.onRatiosLoaded( contract, contract.getDetails().getRatios());
         }         
      }
   }

   @Override
   public void onRejected( String msg) {
      ChartUtils.logWarning( "Query for final underlying for conId=" + contract.getConId() + " has been rejected");
      // Uses the same NO_RATIOS marker as the no-fundamentals path, but reports a failure with the
      // given message.
      contract.getDetails().setRatios( RatioData.NO_RATIOS);
      callback.onRatiosFailed( contract, msg);
   }
}
