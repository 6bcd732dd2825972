package app;

import calvarel.ia.PortfolioIf;

/**
 * A portfolio that the risk session analyses, looked up by its name (PortfolioManager.getPortfolio).
 */
public interface PortfolioModel extends PortfolioIf, PortfolioSource {
}
