package trader.rebalance.portfolio;

/**
 * A row label with its current weight, in percent, for the rebalance summary.
 */
final class WeightedEntry
{
    private final String label;
    private final double weight;

    WeightedEntry(String label, double weight)
    {
        this.label = label;
        this.weight = weight;
    }

    @Override
    public String toString()
    {
        return label + "=" + weight;
    }

    static String getLabel(WeightedEntry entry)
    {
        return entry.label;
    }

    static double getWeight(WeightedEntry entry)
    {
        return entry.weight;
    }
}
