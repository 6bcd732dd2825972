package belvalio;

import app.PositionSet;

import jclient.Article;

/**
 * Reads one value of a contract's position from a portfolio.
 */
public interface IPortfolioValueAccessor {

	double getValue(PositionSet portfolio, Article contract);
}
