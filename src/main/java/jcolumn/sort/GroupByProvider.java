package jcolumn.sort;

/**
 * A table model whose rows can be grouped.
 */
public interface GroupByProvider {

    boolean isGroupable();

    GroupBy getGroupBy();

    void setGroupBy(GroupBy groupBy);

    /** Called when the grouping changed: the rows are grouped again. */
    void onGroupingChanged();
}
