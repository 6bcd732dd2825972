package feature.evrule;

/**
 * The class of a contract for securities-lending rates. Only stocks and bonds carry lending rates
 * that are adjusted; any other security type is exempt.
 */
public enum RateCategory {
    STOCK(false),
    BOND(false),
    OTHER(true);

    private final boolean exempt;

    private RateCategory(boolean exempt) {
        this.exempt = exempt;
    }

    public boolean isExempt() {
        return exempt;
    }

    /** The category of a security type code such as STK or BOND. */
    public static RateCategory of(String secType) {
        if ("STK".equalsIgnoreCase(secType)) {
            return STOCK;
        }
        if ("BOND".equalsIgnoreCase(secType)) {
            return BOND;
        }
        return OTHER;
    }
}
