package jcolumn.sort;

/**
 * Contains sort settings of a table
 * <p>
 */
public interface SortSettings<T> {
    /** @return current comparator */
    public SortOrderComparator<T> getComparator();
    
    /** sets current comparator */
    public void setComparator(SortOrderComparator<T> comparator);
    
    /**
     * Returns the comparator factory for given column.
     * 
     * @param index the index
     * 
     * @return the comparator factory
     */
    ComparatorFactory getFactory(int index);

    /**
     * Decides if the given column is sortable
     * 
     * @return true, if is sortable
     */
    boolean isSortable(int col);
}
