/*
 * Wraps a comparator with sort settings: a direction, a lock flag, a reversed flag, and checks on
 * what kind of delegate it holds. compare applies the direction to the wrapped result. The
 * delegate methods reach into the comparator when it is an Activatable or a MultiSortStrategy.
 */
package jcolumn.sort;

import java.util.Comparator;

public class SortOrderComparator<T> implements Comparator<T> {
    private Comparator<T> comparator;
    private boolean ascending;
    private boolean locked;
    private boolean reversed;

    public boolean isAscending() {
        return this.ascending;
    }

    public boolean hasNoComparator() {
        return this.comparator == null;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public float getWeight() {
        return 1f;
    }

    public Comparator<T> getComparator() {
        return this.comparator;
    }

    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public SortOrderComparator() {
        this(null);
    }

    public SortOrderComparator(Comparator<T> comparator) {
        this(comparator, false);
    }

    public SortOrderComparator(Comparator<T> comparator, boolean ascending) {
        super();
        this.comparator = comparator;
        this.ascending = ascending;
    }

    /**
     * The second argument is not read, and the result is always true.
     */
    public boolean setAscending(boolean ascending, boolean flag) {
        this.ascending = ascending;
        return true;
    }

    @Override
    public int compare(T first, T second) {
        // Needs a non-null comparator; hasNoComparator tells when none is set.
        int result = this.comparator.compare(first, second);
        int direction = this.ascending ? 1 : 0;
        if(!SnapshotSortableTickerColumn.alternatePath) {
            // Without alternatePath, ascending negates the wrapped result and descending keeps it:
            // a wrapped 3 becomes -3 when ascending and stays 3 otherwise.
            direction = direction == 0 ? 1 : -1;
        }
        return result * direction;
    }

    public boolean isComparatorFor(ComparatorColumn column, SortSettings settings) {
        return this.isComparatorOf(column, settings);
    }

    public boolean isComparatorOf(ComparatorColumn column, SortSettings settings) {
        // Compares by identity, so an equal but different comparator instance from the column does
        // not count.
        return this.comparator == column.comparator(settings);
    }

    public SortOrderComparator<T> createFor(SortSettings settings, ComparatorColumn column) {
        // The new wrapper keeps the default direction, ascending false, and a null column gives a
        // null comparator.
        return new SortOrderComparator<>(column != null ? column.comparator(settings) : null);
    }

    public void clearSortOn(SortSettings settings, SortEvents order) {
        // The order argument is not read; the settings get a wrapper with no comparator.
        settings.setComparator(new SortOrderComparator<>(null));
    }

    protected boolean isDelegatingToMulti() {
        return this.comparator instanceof Activatable;
    }

    public boolean isDelegatingToSingle() {
        return this.comparator instanceof MultiSortStrategy;
    }

    public boolean isSortedByDelegate() {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        boolean active = this.comparator instanceof Activatable;
        // Without alternatePath, this is true only for an Activatable delegate that reports itself
        // active.
        if(!alternatePath) {
            if(!active) {
                return false;
            }

            active = ((Activatable)this.comparator).isActive();
        }

        return active;
    }

    protected void setDelegateReversed(boolean active) {
        if(SnapshotSortableTickerColumn.alternatePath || this.comparator instanceof Activatable) {
            ((Activatable)this.comparator).setActive(active);
        }
    }

    public SortEvents getDelegateOrder() {
        if(SnapshotSortableTickerColumn.alternatePath || this.comparator instanceof MultiSortStrategy) {
            return ((MultiSortStrategy)this.comparator).getOrder();
        }

        // NONE is returned when the delegate is not a MultiSortStrategy.
        return SortEvents.NONE;
    }

    public void setDelegateOrder(SortEvents order) {
        if(SnapshotSortableTickerColumn.alternatePath || this.comparator instanceof MultiSortStrategy) {
            ((MultiSortStrategy)this.comparator).setOrder(order);
        }
    }

    public void lock() {
        this.locked = true;
    }
}
