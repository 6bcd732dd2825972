package feature.market.efp;

import jclient.RecordIds;
import jclient.record.RecordListener;

/**
 * Listener for the primary bridge updates.
 */
class PrimaryUpdateListener implements RecordListener
{

    /** The feed being listened to by this object and where updates are to be notified. */
    final EfpMarketBridge feed;

    /**
     * Constructor that initializes this instance to listen to the corresponding feed.
     * 
     * @param feed the main feed to listen to.
     */
    PrimaryUpdateListener(EfpMarketBridge feed)
    {
        this.feed = feed;
    }

    /**
     * We listen to the main article update in order to trigger updates to the orders.
     * 
     * @param ids the identifiers that have been updated.
     * @see RecordListener#recordsUpdated(RecordIds)
     */
    @Override
    public void recordsUpdated(RecordIds ids)
    {
        // Orders are updated before the computation change is signalled, so the notification runs
        // after the order update.
        EfpMarketBridge.updateOrdersOf(feed);
        EfpMarketBridge.notifyComputationChangedOf(feed);
    }

}
