package feature.lh;

/** The hours of a contract that a state query answers with (LhStateCallback). */
public class LhData extends HoursSchedule {

    public LhData(LiquidHours hours) {
        super(hours);
    }
}
