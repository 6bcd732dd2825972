package jclient;

/**
 * The price rules of a contract: prices are whole multiples of its minimum price increment.
 */
public class PriceRules {
    private static final double DEFAULT_INCREMENT = 0.01;
    private final double increment;

    public PriceRules() {
        this(DEFAULT_INCREMENT);
    }

    public PriceRules(double increment) {
        this.increment = increment > 0 ? increment : DEFAULT_INCREMENT;
    }

    /** The nearest valid price. */
    public double round(double price) {
        return Math.round(price / increment) * increment;
    }

    /** The nearest valid price at or above the price when rounding up, else at or below it. */
    public double round(double price, boolean up) {
        double steps = price / increment;
        return (up ? Math.ceil(steps - 1e-9) : Math.floor(steps + 1e-9)) * increment;
    }

    /** The price as text, with as many decimals as the increment has. */
    public String format(double price) {
        java.math.BigDecimal step = java.math.BigDecimal.valueOf(increment).stripTrailingZeros();
        int scale = Math.max(0, step.scale());
        return java.math.BigDecimal.valueOf(price).setScale(scale, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
