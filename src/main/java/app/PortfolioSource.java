package app;

/**
 * A portfolio whose risk results listeners wait for (ResultListeners).
 */
public interface PortfolioSource {
}
