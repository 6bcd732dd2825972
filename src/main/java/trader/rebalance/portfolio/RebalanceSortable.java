package trader.rebalance.portfolio;

/**
 * A row of the rebalance table as the sorter sees it: its group, which always sorts ascending,
 * and the key that breaks ties within the group.
 */
public interface RebalanceSortable
{
    int getSortGroup();

    String getSortKey();
}
