/*
 * Portfolio aggregation over a single portfolio type: every query and action goes straight to the
 * portfolio or currency map of the type that a subclass returns from getPortfolioType. Subclasses
 * also supply the position record used for cost basis.
 */
package belvalio;

import app.PositionRecord;

import jalrotor.PortfolioType;

import jclient.Article;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

/**
 * Аггрегация отсутствует, портфель одного типа используется напрямую.
 */
 abstract class NoAggregation extends PortfolioAggregation {

	@Override
	public boolean isAggregated() {
		return false;
	}

	@Override
	public boolean isOfType(PortfolioType type) {
		// Matches only the one underlying type, compared by identity.
		return getPortfolioType() == type;
	}

	@Override
	public double getValue(Article contract) {
		return computeValue(getPortfolioType().portfolio(), contract);
	}

	@Override
	public boolean isPresent(int id) {
		return getPortfolioType().portfolio().contains(id);
	}

	@Override
	public void applyToPortfolio(IPortfolioAction func) {
		func.apply(getPortfolioType().portfolio());
	}

	@Override
	public void applyToCurrencies(ICurrencyMapAction func) {
		func.apply(getPortfolioType().currencyPositionMap());
	}

	@Override
	public double getCostBasis(Article contract) {
		return getPositionRecord(contract).getCostBasis();
	}

	@Override
	public String getTagFor(ChainTag keepAliveTag, Article contract, IPortfolioValueAccessor accessor,
										KeepAlivePreference disposalPreference) {
		// Without a disposal preference no tag is given. Otherwise the contract gets the
		// KEEP_ALIVE tag name only when the accessor yields a valid value for it and a keep-alive
		// rule in the account data matches it; in every other case the result is null.
		if (disposalPreference != KeepAlivePreference.NONE) {
			if (!ChartUtils.isValid(accessor.getValue(getPortfolioType().portfolio(), contract))) {
				return null;
			}
			if (getContext().getAccountData().getKeepAliveRules().matches(contract, disposalPreference)) {
				return ChainTags.KEEP_ALIVE.getName();
			}
		}
		return null;
	}

	@Override
	public boolean hasEntry(int id) {
		return getPortfolioType().portfolio().findEntry(id) != null;
	}

	protected abstract PositionRecord getPositionRecord(Article contract);

	protected abstract PortfolioType getPortfolioType();

}
