/*
 * Runnable holding one symbol-details request; when run it calls
 * InvestmentModel.fetchSymbolDetails with the adapter's model, the contract key and the callback
 * that receives the result.
 */
package portfolio.model;

import jalrotor.models.Callback;

class SubscribeTask implements Runnable {
    SubscribeTask(ModelSubscriptionAdapter owner, String contract, Callback<SymbolDetails> details) {
        this.owner = owner;
        this.key = contract;
        this.callback = details;
    }
    @Override
    public void run() {
        InvestmentModel.fetchSymbolDetails(owner.owner, key, callback);
    }
    final ModelSubscriptionAdapter owner;
    final String key;
    final Callback<SymbolDetails> callback;

}
