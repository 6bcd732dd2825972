/*
 * Orders weighted entries by weight, highest first.
 */
package trader.rebalance.portfolio;

import java.util.Comparator;

class WeightDescComparator implements Comparator<WeightedEntry>
{
    final RebalanceSummary owner;

    WeightDescComparator(RebalanceSummary owner)
    {
        this.owner = owner;
    }

    @Override
    public int compare(WeightedEntry entry1, WeightedEntry entry2)
    {
        // Negating Double.compare reverses the order, so 12.5 sorts before 3.0.
        return -Double.compare(WeightedEntry.getWeight(entry1), WeightedEntry.getWeight(entry2)); 
    }
}
