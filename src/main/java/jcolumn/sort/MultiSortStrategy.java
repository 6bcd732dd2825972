package jcolumn.sort;

/**
 * A comparator that sorts by several keys, in an order of sort events it keeps.
 */
public interface MultiSortStrategy {

    SortEvents getOrder();

    void setOrder(SortEvents order);
}
