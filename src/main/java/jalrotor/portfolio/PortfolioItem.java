package jalrotor.portfolio;

import trader.configuration.data.ConfigListener;

/**
 * The portfolio that the account views show, narrowed to a category; its config listeners hear
 * when the category or other view settings change.
 */
public interface PortfolioItem extends CategoryFilter {
	void addConfigListener(ConfigListener listener);

	void removeConfigListener(ConfigListener listener);
}
