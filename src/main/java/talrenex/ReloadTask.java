/*
 * Callback that reloads the owning trade store each time it is called.
 */
package talrenex;

import trader.cm.Callback;

class ReloadTask implements Callback
{
    final TradeStore owner;
    
    ReloadTask(final TradeStore owner) {
        this.owner = owner;
    }
    
    @Override
    public void call() {
        TradeStore.reload(this.owner);
    }
}
