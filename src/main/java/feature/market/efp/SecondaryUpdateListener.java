package feature.market.efp;

import jclient.RecordIds;
import jclient.record.RecordListener;

/**
 * Listener for the secondary bridge updates.
 */
class SecondaryUpdateListener
    implements RecordListener
{

    /** The feed being listened to by this object and where updates are to be notified. */
    final EfpMarketBridge feed;

    /**
     * Constructor that initializes this instance to listen to the corresponding feed.
     * 
     * @param feed the feed to listen to.
     */
    SecondaryUpdateListener(EfpMarketBridge feed)
    {
        this.feed = feed;
    }

    /**
     * We listen to the secondary article in order to trigger updates only for the basis points values.
     * 
     * @param ids the identifiers that have been updated.
     * @see RecordListener#recordsUpdated(RecordIds)
     */
    @Override
    public void recordsUpdated(RecordIds ids)
    {
        // Unlike the primary listener, secondary updates leave orders untouched and only signal
        // that basis points may have changed.
        EfpMarketBridge.notifyComputationChangedOf(feed);
    }

}
