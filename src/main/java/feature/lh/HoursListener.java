package feature.lh;

/**
 * Told of a contract's hours as a schedule, or that the query failed. It is a liquid hours
 * listener, so that a query of the contract's liquid hours (LiquidHours.request) answers it.
 */
public interface HoursListener extends LiquidHoursListener {

    void onHoursLoaded(HoursSchedule hours);

    void onHoursFailed();

    default void onHours(LiquidHours hours) {
        onHoursLoaded(new HoursSchedule(hours));
    }

    default void onFailure() {
        onHoursFailed();
    }
}
