package feature.mutualfundcomparison;

/** What an amount invested at the first close of the history is worth at each close after. */
public class ComparisonSeries {

    private final HistoricalData data;
    private final double amount;

    public ComparisonSeries(HistoricalData data, double amount) {
        this.data = data;
        this.amount = amount;
    }

    public int size() {
        return data.size();
    }

    public String getDate(int index) {
        return data.getDate(index);
    }

    public double getValue(int index) {
        return amount * data.getClose(index) / data.getClose(0);
    }

    public double getAmount() {
        return amount;
    }

    /** The worth at the last close. */
    public double getLast() {
        return getValue(size() - 1);
    }

    /** The change of the worth over the history, in percent. */
    public double getChange() {
        return (getLast() / amount - 1) * 100;
    }
}
