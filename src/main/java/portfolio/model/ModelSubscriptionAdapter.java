/*
 * Resolves symbol details for an InvestmentModel asynchronously: each subscribe wraps the contract
 * and callback in a SubscribeTask and passes it to the owner's runAsync.
 */
package portfolio.model;

import jalrotor.models.Callback;

import jutils.AsyncResolver;

class ModelSubscriptionAdapter implements AsyncResolver<String, SymbolDetails> {
    ModelSubscriptionAdapter(InvestmentModel owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(String contract, Callback<SymbolDetails> details) {
        owner.runAsync(new SubscribeTask(this,contract, details));
    }

    final InvestmentModel owner;
}
