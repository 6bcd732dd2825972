package feature.mdbuttons;

/**
 * The market data buttons of a window, over its subscription: the data is delayed while the
 * session may not subscribe to live market data.
 */
public class MarketDataButtons implements MarketDataButtonsModel {

    private final MarketDataSubscription subscription;
    private boolean delayed;

    public MarketDataButtons(MarketDataSubscription subscription) {
        this.subscription = subscription;
    }

    public MarketDataSubscription getSubscription() {
        return subscription;
    }

    public boolean isDelayed() {
        return delayed;
    }

    protected void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public void destroy() {
        subscription.setActive(false);
    }
}
