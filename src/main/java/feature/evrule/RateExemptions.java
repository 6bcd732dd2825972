package feature.evrule;

/** Which lending-rate categories skip the rate adjustment. */
public final class RateExemptions {

    private RateExemptions() {
    }

    /** A contract without a category has no lending rate to adjust. */
    public static boolean isExempt(RateCategory category) {
        return category == null;
    }
}
