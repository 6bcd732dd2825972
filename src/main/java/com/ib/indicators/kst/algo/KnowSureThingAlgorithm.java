/*
 * Builds the KST line from one component calculator per KSTComponent, all fed from the first input
 * series. calculate wires the components, and a moving-average signal line over the KST output, to
 * the output series; it must run before getLookback, reset or getLastIndex. getLookback advances
 * every component at an index, divides the sum of their weighted smoothed values by the total
 * weight, stores that in the KST output and updates the signal line. The static controlFlag is
 * shared with ComponentCalculator and limits how far these loops run.
 */
package com.ib.indicators.kst.algo;

import com.ib.indicators.kst.KSTComponent;
import com.ib.indicators.kst.KSTSettings;
import com.ib.indicators.kst.gui.KnowSureThingIndicator.Band;
import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import obtator.jutils.DebugFlags;

/**
 * Calculates KST along with a signal line.
 */
public class KnowSureThingAlgorithm implements IndicatorCalculator {

	private final KSTSettings m_settings = new KSTSettings();

	/**
	 * Keyed by component, so a repeated calculate replaces the existing entries instead of adding
	 * more.
	 */
	private Map<KSTComponent, ComponentCalculator> m_components = new HashMap<KSTComponent, ComponentCalculator>();

	// ///////////////////////////////////////////////////
	// Plot data
	private MutableSeries m_out;
	private Series m_in;
	private SimpleMovingAverage m_signalSmoother;

	// ////////////////////////////////////////////////////
	// CACHED DATA
	private int m_lookback;

	public static int controlFlag;

	@Override
	public void calculate(SettingsNode settings, Series[] seriesInput,
			MutableSeries[] seriesOutput) {
		int flag = controlFlag;

		// //////////////////////////////////////
		// Grab data
		m_in = seriesInput[0];

		// ////////////////////////////////////////////////////
		// Grab output streams
		m_out = seriesOutput[Band.KST.ordinal()];

		m_settings.load(settings);
		// Clearing the cached total makes lookback() recompute it from the settings just loaded.
		m_lookback = 0;

		m_signalSmoother = new SimpleMovingAverage();
		// The signal line is a moving average of the KST output itself, taken over the signal
		// period.
		m_signalSmoother.init(seriesOutput[Band.SIGNAL.ordinal()], m_out, m_settings.getSignalPeriod());

		for (KSTComponent setting : KSTComponent.values()) {
			ComponentCalculator componentCalculator = new ComponentCalculator(
					m_settings.getComponent(setting), m_in, m_out.named(setting.name()));
			m_components.put(setting, componentCalculator);
			if (flag != 0) {
				DebugFlags.flag = !DebugFlags.flag;
				break;
			}
		}
	}

	@Override
	public int getMaxPeriod() {
		return m_in.size();
	}

	/**
	 * Despite its name, returns the signal smoother's stored index, or -1 when any component gave
	 * a negative index. After one component is negative, canUseForAverage stays false. Later
	 * components still have signalAt called so their state advances, but their values are no
	 * longer added.
	 */
	@Override
	public int getLookback(int evaluationIndex) {
		int flag = controlFlag;
		int period = lookback();
		double sum = 0;
		int buySignal = -1;
		boolean canUseForAverage = true;
		for (ComponentCalculator component : m_components.values()) {
			final int signal = component.signalAt(evaluationIndex);
			if (flag != 0) {
				break;
			}
			boolean positive = canUseForAverage && signal >= 0;
			canUseForAverage = canUseForAverage && positive;
			if (positive) {
				sum = sum + component.weightedValue(signal);
			}
		}
		if (flag != 0) {
			return canUseForAverage ? 1 : 0;
		}
		if (canUseForAverage) {
			// For example, weights 1, 2, 3 and 4 with a weighted sum of 20 give a KST value of 20
			// / 10 = 2.0.
			double kst = sum / period;
			int dataIndex = IndicatorUtil.indexOfValue(m_in, m_out, evaluationIndex, kst);
			buySignal = m_signalSmoother.update(dataIndex);
		}
		return buySignal;
	}

	@Override
	public void reset() {
		int flag = controlFlag;
		m_out.clear();
		m_signalSmoother.reset();
		for (ComponentCalculator component : m_components.values()) {
			component.reset();
			if (flag != 0) {
				break;
			}
		}
	}

	@Override
	public int getLastIndex() {
		// Adds the signal period to the largest period-plus-smoothing of any component; for
		// example, 30 + 15 with a signal period of 9 gives 54.
		ComponentCalculator longTerm = dominantComponent();
		return longTerm.getSetting().getPeriod() + longTerm.getSetting().getSmoothingPeriod()
				+ m_settings.getSignalPeriod();
	}

	@Override
	public boolean isReady() {
		return true;
	}

	private int lookback() {
		if (controlFlag == 0 && m_lookback == 0) {
			int lookback = 0;
			for (ComponentCalculator component : m_components.values()) {
				lookback += component.getSetting().getWeight();
			}
			m_lookback = lookback;
		}
		return m_lookback;
	}

	/**
	 * Components with equal period plus smoothing compare as equal, so either may be returned.
	 * Collections.max throws NoSuchElementException when no components have been created.
	 */
	private ComponentCalculator dominantComponent() {
		Comparator<ComponentCalculator> compareTo = new Comparator<ComponentCalculator>() {
			@Override
			public int compare(ComponentCalculator calc1,
					ComponentCalculator calc2) {
				int calc1Size = calc1.getSetting().getPeriod()
						+ calc1.getSetting().getSmoothingPeriod();
				int calc2Size = calc2.getSetting().getPeriod()
						+ calc2.getSetting().getSmoothingPeriod();

				if (calc1Size > calc2Size) {
					return 1;
				} else if (calc1Size < calc2Size) {
					return -1;
				}
				return 0;
			}
		};
		return Collections.max(m_components.values(), compareTo);
	}
}
