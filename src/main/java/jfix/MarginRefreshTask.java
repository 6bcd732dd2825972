/*
 * Runnable that subscribes the owner's view to futures margin ticks and requests margin data for
 * the owner's contract, passing the given callback. The owner's shared updating flag limits this
 * to one subscription while the flag stays true.
 */
package jfix;

import torlerel.MarginTickType;
import torlerel.TickCallback;
import torlerel.TickTypes;

class MarginRefreshTask
    implements Runnable
{

    @Override
    public void run()
    {
        // Subscribes only once per listener
        if(owner.updating.compareAndSet(false, true))
        {
            owner.client.getTickService().addListener(TickTypes.FUTURES_MARGIN, owner.view);
            ((MarginTickType)TickTypes.FUTURES_MARGIN).request(owner.client.getConid(), listener);
        }
    }

    final TickCallback listener;
    final MarginUpdateListener owner;

    MarginRefreshTask(MarginUpdateListener marginUpdateListener, TickCallback callback)
    {
        owner = marginUpdateListener;
        listener = callback;
    }
}
