package jclient.page.grouping;

import jclient.Article;
import jclient.GroupRow;

import jtable.row.ExpiryRowKey;
import jtable.row.Group;

import portfolio.asset.AssetRowType;
import portfolio.asset.PositionRow;

/**
 * Groups position rows by the expiry of their contracts (jtable.row.ExpiryRowKey): one group an
 * expiry, and one (OTHER) for the contracts that have none; each group is headed by a row named
 * after its key.
 */
public class ExpiryGroupingFactory implements GroupingFactory {

    @Override
    public Group getGroup(PositionRow row, Article contract) {
        return new Group(String.valueOf(ExpiryRowKey.of(contract.getContract())));
    }

    @Override
    public GroupRow createGroupRow(Object owner, Group group, PositionRow row, Article contract) {
        return new GroupRow(AssetRowType.TOTAL_EXPIRY_ROW.getIdentity(owner, (portfolio.PortfolioItem<?>) row.getItem(), null), group.getName());
    }
}
