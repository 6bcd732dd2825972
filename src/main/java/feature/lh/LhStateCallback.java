package feature.lh;

/**
 * Told of the state of a contract's hours: the hours, or that the query failed. It is a liquid
 * hours listener, so that a query of the contract's liquid hours (LiquidHours.request) answers it.
 */
public interface LhStateCallback extends LiquidHoursListener {

    void onStateReceived(LhData data);

    void onStateFailed();

    default void onHours(LiquidHours hours) {
        onStateReceived(new LhData(hours));
    }

    default void onFailure() {
        onStateFailed();
    }
}
