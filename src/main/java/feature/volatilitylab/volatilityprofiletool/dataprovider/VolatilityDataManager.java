/*
 * Keeps one ContractVolPair per shown contract and charts the ratio of historical to implied
 * volatility over day positions 10 to 200. update brings the map of pairs in line with the
 * contracts passed in: it creates pairs for new contracts and destroys the pairs of dropped ones.
 * getData reads each pair's state and ratios into one chart, whose overall state follows the
 * selected contract.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.base.ChartDataBuilder;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import torlerel.TickType;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.Article;

import obtator.jutils.DebugFlags;

public class VolatilityDataManager implements VolatilityDataProvider {
	/**
	 * Keyed by contract; a pair is destroyed when its contract leaves this map.
	 */
	private Map<Article, ContractVolPair> providers = new HashMap<>();
	private final VolatilityProfileTool owner;

	/**
	 * Public and static, so one value is seen by every instance in this package. The comments here
	 * describe the paths taken while it is false.
	 */
	public static boolean stopFlag;

	public VolatilityDataManager(VolatilityProfileTool owner2) {
		this.owner = owner2;
	}

	@Override
	public void destroy() {
		onDeactivate();
	}

	/**
	 * Destroys each pair, then empties the map.
	 */
	@Override
	public void onDeactivate() {
		boolean stopped = stopFlag;

		Iterator it = this.providers.values().iterator();
		while (it.hasNext()) {
			((ContractVolPair) it.next()).destroy();
			if (!stopped) {
				if (stopped)
					break;
			} else
				return;
		}
		this.providers.clear();
	}

	/**
	 * Every current contract starts as a removal candidate and is struck out when it is passed in
	 * again; an existing pair only has its colour updated. Example: with pairs for A and B,
	 * passing A and C recolours A, creates a pair for C, and removes and destroys B.
	 */
	@Override
	public void update(boolean implied, boolean historical, Map<Article, Color> ecs) {
		boolean stopped = stopFlag;

		ContractVolPair volProvider = null;
		boolean pendingDestroy = false;
		Set<Article> providersToRemove = new HashSet<>(this.providers.keySet());
		Iterator it = ecs.keySet().iterator();
		while (it.hasNext()) {
			Article ec = (Article) it.next();
			volProvider = this.providers.get(ec);
			if (stopped) {
				pendingDestroy = true;
				break;
			}
			if (volProvider != null) {
				volProvider.setColor(ecs.get(ec));
				providersToRemove.remove(ec);
			} else {
				this.providers.put(ec, new ContractVolPair(this, ec, ecs.get(ec)));
			}
		}
		if (!pendingDestroy) {
			it = providersToRemove.iterator();
		}
		// destroy the providers of contracts that are no longer shown
		while (true) {
			if (pendingDestroy) {
				if (!stopped) {
					if (volProvider != null) {
						volProvider.destroy();
					}
				} else {
					volProvider.destroy();
				}
				if (!stopped) {
					pendingDestroy = false;
					continue;
				}
			} else if (it.hasNext()) {
				Article ecToRemove = (Article) it.next();
				volProvider = this.providers.remove(ecToRemove);
				pendingDestroy = true;
				continue;
			}
			return;
		}
	}

	@Override
	public ChartData<String, Integer, Double> getData() {
		boolean stopped = stopFlag;

		// 191 keys for days 10 through 200; slot i - 10 maps day 10 to slot 0.
		Integer[] integers = new Integer[201 - 10];
		int i = 10;
		while (i <= 200) {
			integers[i - 10] = Integer.valueOf(i);
			i++;
			if (stopped)
				break;
		}
		Map<String, Color> colors = new HashMap<>();
		Iterator it = this.providers.values().iterator();
		while (it.hasNext()) {
			ContractVolPair pair = (ContractVolPair) it.next();
			// Colours are keyed by symbol, matching the series keys added below.
			colors.put(pair.getKey(), ContractVolPair.getColor(pair));
			if (stopped)
				break;
		}
		ChartDataBuilder builder = new ChartDataBuilder<>(String.class, Integer.class);
		// Stays NeedMoreParams when no pair matches the selected contract.
		MarketDataCounter.ViewState overallState = MarketDataCounter.ViewState.NeedMoreParams;
		nextProvider:
		for (ContractVolPair volPairProvider : this.providers.values()) {
			MarketDataCounter.ViewState itemState = volPairProvider.getState();
			MarketDataCounter.ViewState checkedState;
			if (volPairProvider.getKey().equals(this.owner.getSelectedContract().getSymbol())) {
				checkedState = overallState;
				if (!stopped) {
					// the selected contract decides the overall state
					if (overallState != MarketDataCounter.ViewState.DataLoaded) {
						overallState = itemState;
					}
					checkedState = itemState;
				}
			} else {
				checkedState = itemState;
			}
			// Only loaded pairs add points; the others keep their colour entry but add no series.
			if (checkedState == MarketDataCounter.ViewState.DataLoaded) {
				for (int i2 = 0; i2 < integers.length; i2++) {
					builder.add(volPairProvider.getKey(), integers[i2],
							Double.valueOf(volPairProvider.getRatio(integers[i2].intValue())));
					if (stopped)
						continue nextProvider;
				}
			}
			if (stopped)
				break;
		}
		ChartData state = builder.build(colors);
		state.setAttribute("HV", TickType.HIST_VOL);
		state.setAttribute(MarketDataCounter.ViewState.class, overallState);
		if (DebugFlags.active) {
			stopFlag = !stopped;
		}
		return state;
	}

	/**
	 * Lets ContractVolPair reach the tool that requests option parameters for its implied
	 * provider.
	 */
	static VolatilityProfileTool getOwner(VolatilityDataManager vdm) {
		return vdm.owner;
	}
}
