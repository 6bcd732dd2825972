/*
 * Pairs a historical and an implied volatility provider for one contract with the colour of its
 * chart series. VolatilityDataManager reads the pair's combined state and, per day, the ratio of
 * the two volatilities.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter;

import java.awt.Color;

import jclient.Article;

import jutils.ChartUtils;

import obtator.trader.common.Disposable;

class ContractVolPair implements Disposable {
	private final VolDataProvider histProvider;
	private final VolDataProvider impProvider;
	private Color color;
	final VolatilityDataManager owner;

	void setColor(Color color) {
		this.color = color;
	}

	/**
	 * The series key is the contract symbol, taken from the historical provider.
	 */
	String getKey() {
		return this.histProvider.getContract().getSymbol();
	}

	public ContractVolPair(VolatilityDataManager vdm, Article ec, Color color) {
		this.owner = vdm;
		this.color = color;
		this.histProvider = new HistVolDataProvider(ec);
		this.impProvider = new ImpVolDataProvider(VolatilityDataManager.getOwner(vdm), ec);
	}

	public MarketDataCounter.ViewState getState() {
		MarketDataCounter.ViewState histViewState = this.histProvider.loadState();
		boolean stopped = VolatilityDataManager.stopFlag;

		// the implied data is only read once the historical data is loaded
		if (!stopped && histViewState == MarketDataCounter.ViewState.DataLoaded) {
			return this.impProvider.loadState();
		}
		return histViewState;
	}

	/**
	 * Historical over implied volatility for the given day count, e.g. 0.30 / 0.25 = 1.2.
	 * Double.MAX_VALUE is returned when either value fails ChartUtils.isValid.
	 */
	public double getRatio(int days) {
		boolean stopped = VolatilityDataManager.stopFlag;
		double hv = this.histProvider.getVolatility(days);
		double iv = this.impProvider.getVolatility(days);
		boolean valid = ChartUtils.isValid(hv);
		if (!stopped) {
			if (!valid) {
				return Double.MAX_VALUE;
			}
			valid = ChartUtils.isValid(iv);
		}
		// Double.MAX_VALUE marks a missing ratio
		if (valid) {
			return hv / iv;
		}
		return Double.MAX_VALUE;
	}

	@Override
	public void destroy() {
		this.histProvider.destroy();
		this.impProvider.destroy();
	}

	static Color getColor(ContractVolPair pair) {
		return pair.color;
	}
}
