package belvalio;

import app.AccountPosition;
import app.PositionSet;

import jalrotor.PortfolioType;

import jclient.AppContext;
import jclient.Article;
import jclient.record.KeepAlivePreference;

import trader.cm.CurrencyMap;
import trader.common.tag.ChainTag;

/**
 * How the portfolios of the client are combined into the values that are shown.
 */
public abstract class PortfolioAggregation {

	/** Work done on a portfolio. */
	public interface IPortfolioAction {

		void onPortfolioChanged(PositionSet positions);

		default void apply(PositionSet positions) {
			onPortfolioChanged(positions);
		}
	}

	/** Work done on the cash positions by currency. */
	public interface ICurrencyMapAction {

		void onCurrencyMapChanged(CurrencyMap map);

		default void apply(CurrencyMap map) {
			onCurrencyMapChanged(map);
		}
	}

	public abstract boolean isAggregated();

	public abstract boolean isOfType(PortfolioType type);

	public abstract double getValue(Article contract);

	public abstract boolean isPresent(int id);

	public abstract boolean hasEntry(int id);

	public abstract void applyToPortfolio(IPortfolioAction func);

	public abstract void applyToCurrencies(ICurrencyMapAction func);

	public abstract double getCostBasis(Article contract);

	public abstract String getTagFor(ChainTag keepAliveTag, Article contract, IPortfolioValueAccessor accessor,
			KeepAlivePreference disposalPreference);

	/** Whether the values take the positions of the portfolio type into account. */
	public boolean includes(PortfolioType type) {
		return isAggregated() || isOfType(type);
	}

	protected static AppContext getContext() {
		return AppContext.getInstance();
	}

	/** The market value of the contract's position in the portfolio, 0 without one. */
	protected static double computeValue(PositionSet portfolio, Article contract) {
		AccountPosition position = portfolio == null ? null : portfolio.find(contract.getConid());
		return position == null ? 0 : position.getMarketValue();
	}
}
