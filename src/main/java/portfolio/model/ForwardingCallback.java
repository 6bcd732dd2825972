/*
 * Adapter that passes each portfolio snapshot unchanged to the wrapped callback. Because the
 * delegate is raw-typed, the compiler does not check its parameter type.
 */
package portfolio.model;

import jalrotor.models.Callback;

import jfix.PortfolioSnapshot;

class ForwardingCallback implements Callback<PortfolioSnapshot> {
    final AccountDataLoader owner;
    final Callback delegate;
    
    ForwardingCallback(AccountDataLoader loader, 
            Callback callback) 
    {
        owner = loader;
        delegate = callback;
    }
    
    @Override
    public void execute(PortfolioSnapshot result) {
        delegate.execute(result);
    }
}
