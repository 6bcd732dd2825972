/*
 * An immutable pair of an amount and its unit, printed with a percent sign only for PERCENT.
 */
package trader.order;

/**
 * A trailing amount with its unit.
 */
public final class TrailingAmount {
    private final double amount;
    private final Unit unit;

    public TrailingAmount(double amount, Unit unit) {
        this.amount = amount;
        this.unit = unit;
    }

    public double getAmount() {
        return amount;
    }

    public Unit getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // For example, 1.5 with PERCENT prints "1.5%"; with DEFAULT or a null unit it prints
        // "1.5".
        return unit == Unit.PERCENT ? amount + "%" : String.valueOf(amount);
    }
}
