/*
 * Shows the historical and implied volatility of a single contract as two chart series, "HV" and
 * "IV", over day positions 0 to 200. update picks the contract and lazily creates one
 * HistVolDataProvider and one ImpVolDataProvider. onDeactivate destroys and drops both providers.
 * getData asks each enabled provider for its load state and samples it at every day position. The
 * providers, the chosen contract and the two enabled flags are shared between these calls, so
 * getData has no series to show until an update has created providers.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.base.ChartDataBuilder;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

public strictfp class CombinedVolProvider implements VolatilityDataProvider {
	private static final String ivKey = "IV";
	private static final String hvKey = "HV";
	private final VolatilityProfileTool owner;
	private VolDataProvider histProvider;
	private VolDataProvider impProvider;
	/**
	 * Contract the current providers were built for. update compares it by identity, so a
	 * different instance of the same contract replaces the providers.
	 */
	private Article contract;
	/**
	 * Set by the last update that reached its end; a combo contract returns earlier and leaves
	 * both flags unchanged.
	 */
	private boolean hvEnabled;
	private boolean ivEnabled;

	static final AppContext getApi() {
		return AppContext.instance();
	}

	public CombinedVolProvider(VolatilityProfileTool owner2) {
		this.owner = owner2;
	}

	/**
	 * More than one contract, no contract, or neither series requested all clear the contract and
	 * destroy the providers. A combo contract keeps the contract but returns before providers are
	 * created or the flags change. Providers are only created when missing, so a switched-off
	 * series keeps its provider and is hidden through hvEnabled or ivEnabled.
	 */
	@Override
	public void update(boolean implied, boolean historical, Map<Article, Color> ecs) {
		boolean stopped = VolatilityDataManager.stopFlag;

		if (!stopped) {
			if (ecs.size() > 1) {
				this.contract = null;
				onDeactivate();
				ChartUtils.log("multi ecs is not supported");
				return;
			}
			if (ecs.size() == 0) {
				this.contract = null;
				onDeactivate();
				return;
			}
			if (!implied && !historical) {
				this.contract = null;
				onDeactivate();
				return;
			}
		} else if (ecs.size() == 0) {
			this.contract = null;
			onDeactivate();
			return;
		}
		Article ec = (Article) ecs.keySet().toArray()[0];
		Article current = this.contract;
		if (!stopped) {
			// A new contract invalidates both providers, since they were subscribed for the old
			// one.
			if (current != ec) {
				onDeactivate();
				this.contract = ec;
			}
			current = ec;
		}
		boolean combo = Article.isCombo(current);
		if (!stopped) {
			if (combo) {
				return;
			}
			if (implied && this.impProvider == null) {
				this.impProvider = new ImpVolDataProvider(this.owner, ec);
			}
			if (historical && this.histProvider == null) {
				this.histProvider = new HistVolDataProvider(ec);
			}
			this.hvEnabled = historical;
		} else if (!combo) {
			this.hvEnabled = historical;
		}
		this.ivEnabled = implied;
	}

	@Override
	public void destroy() {
		onDeactivate();
	}

	@Override
	public ChartData<String, Integer, Double> getData() {
		boolean stopped = VolatilityDataManager.stopFlag;
		VolDataProvider impProvider2 = this.impProvider;
		VolDataProvider histProvider2 = this.histProvider;

		// One key per whole day from 0 to 200 inclusive, hence 201 entries, shared by both series.
		Integer[] intKeys = new Integer[201];
		int i = 0;
		while (i < intKeys.length) {
			intKeys[i] = Integer.valueOf(i);
			i++;
			if (stopped) {
				DebugFlags.active = !DebugFlags.active;
				break;
			}
		}
		Map<String, Color> keyColorMap = new HashMap<>();
		keyColorMap.put("HV", VolatilityProfileTool.HV_COLOR);
		keyColorMap.put("IV", VolatilityProfileTool.IV_COLOR);
		ChartDataBuilder builder = new ChartDataBuilder<>(String.class, Integer.class);
		this.owner.refreshState();
		// Read on each call, so a settings change shows on the next refresh; it is passed to
		// getVolatility for each point.
		boolean extrapolate = AppContext.instance().getSettings().isExtrapolationEnabled();
		// NeedMoreParams stays when a series is disabled or has no provider, which lets the other
		// series decide the overall state below.
		MarketDataCounter.ViewState histVolViewState = MarketDataCounter.ViewState.NeedMoreParams;
		MarketDataCounter.ViewState impVolViewState = MarketDataCounter.ViewState.NeedMoreParams;
		boolean enabled = this.hvEnabled;
		if (!stopped) {
			if (enabled && histProvider2 != null) {
				histVolViewState = histProvider2.loadState();
				if (histVolViewState == MarketDataCounter.ViewState.DataLoaded) {
					for (int i2 = 0; i2 < intKeys.length; i2++) {
						builder.add("HV", intKeys[i2],
								Double.valueOf(histProvider2.getVolatility(intKeys[i2].intValue(), extrapolate)));
					}
				}
			}
			enabled = this.ivEnabled;
		}
		if (enabled && (stopped || impProvider2 != null)) {
			impVolViewState = impProvider2.loadState();
			if (!stopped && impVolViewState == MarketDataCounter.ViewState.DataLoaded) {
				for (int i3 = 0; i3 < intKeys.length; i3++) {
					builder.add("IV", intKeys[i3],
							Double.valueOf(impProvider2.getVolatility(intKeys[i3].intValue(), extrapolate)));
				}
			}
		}
		ChartData state = builder.build(keyColorMap);
		if (!stopped) {
			// Each loaded series carries its provider's tick type as an attribute under its series
			// name.
			if (histVolViewState == MarketDataCounter.ViewState.DataLoaded) {
				state.setAttribute("HV", histProvider2.getTickType());
			}
			if (impVolViewState == MarketDataCounter.ViewState.DataLoaded) {
				state.setAttribute("IV", impProvider2.getTickType());
			}
		} else if (histVolViewState == MarketDataCounter.ViewState.DataLoaded) {
			state.setAttribute("IV", impProvider2.getTickType());
		}
		// loaded historical data wins, otherwise the implied state is shown while historical needs parameters
		MarketDataCounter.ViewState overallState;
		// Example: with HV disabled and the IV provider returning MissingMarketData,
		// histVolViewState stays NeedMoreParams, so the overall state becomes MissingMarketData.
		if (!stopped) {
			if (histVolViewState == MarketDataCounter.ViewState.DataLoaded) {
				overallState = MarketDataCounter.ViewState.DataLoaded;
			} else if (histVolViewState == MarketDataCounter.ViewState.NeedMoreParams) {
				overallState = impVolViewState;
			} else {
				overallState = histVolViewState;
			}
		} else {
			overallState = histVolViewState == MarketDataCounter.ViewState.DataLoaded ? impVolViewState
					: histVolViewState;
		}
		state.setAttribute(MarketDataCounter.ViewState.class, overallState);
		return state;
	}

	/**
	 * Destroys both providers and nulls them so update can build fresh ones; a second call finds
	 * both null and does nothing.
	 */
	@Override
	public void onDeactivate() {
		boolean stopped = VolatilityDataManager.stopFlag;
		VolDataProvider provider = this.histProvider;
		if (!stopped) {
			if (provider != null) {
				this.histProvider.destroy();
				this.histProvider = null;
			}
			provider = this.impProvider;
			if (provider == null) {
				return;
			}
		}
		provider.destroy();
		this.impProvider = null;
	}
}
