package feature.lh;

/**
 * Receives the answer to a liquid hours query: the hours, or a failure.
 */
public interface LiquidHoursListener {

    void onHours(LiquidHours hours);

    void onFailure();
}
