/*
 * Holds a name, an amount and a currency, all final and set by the constructor, which takes them
 * in that order; only getters follow.
 */
package feature.activitymonitor.ui;

/**
 * A named amount in a currency.
 */
public class SummaryEntry {
    private final String currency;
    private final double amount;

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    private final String name;

    public SummaryEntry(final String name, final double amount, final String currency) {
        this.name = name;
        this.amount = amount;
        this.currency = currency;
    }
}
