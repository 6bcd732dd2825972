package portfolio;

/**
 * Base of the items (positions and groups) that a portfolio view lists.
 */
public interface PortfolioItemBase {
}
