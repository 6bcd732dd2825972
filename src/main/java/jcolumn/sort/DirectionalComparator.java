package jcolumn.sort;

import java.util.Comparator;

/** Comparator with a settable sort direction */
public interface DirectionalComparator<T> extends Comparator<T> {

    /**
     * Sets the Direction
     * 
     * @param direction ascending or descending sort order
     */
    public void setDirection(SortDirection direction);
}
