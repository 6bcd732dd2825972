package jclient.page.grouping;

import jclient.Article;
import jclient.GroupRow;

import jtable.row.Group;

import portfolio.asset.PositionRow;

/**
 * Sorts position rows into groups, and makes the row that heads a group.
 */
public interface GroupingFactory {

    /** The group a position in the contract falls in. */
    Group getGroup(PositionRow row, Article contract);

    /** The row that heads the group in the owner's table. */
    GroupRow createGroupRow(Object owner, Group group, PositionRow row, Article contract);
}
