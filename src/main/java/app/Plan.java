package app;

/**
 * The status of a portfolio item within its investment plan (see portfolio.PortfolioItem).
 */
public interface Plan {
}
