package portfolio;

/**
 * Adds only an item count to PortfolioSource, keeping the same type bounds.
 */
public interface PortfolioGroup<T extends PortfolioItem<Q>, Q extends Sortable<Q>> extends PortfolioSource<T, Q> { public int size(); }
