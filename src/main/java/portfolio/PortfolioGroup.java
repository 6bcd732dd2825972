package portfolio;

/**
 * Adds only an item count to PositionChange, keeping the same type bounds.
 */
public interface PortfolioGroup<T extends PortfolioItem<Q>, Q extends Sortable<Q>> extends PositionChange<T, Q> { public int size(); }
