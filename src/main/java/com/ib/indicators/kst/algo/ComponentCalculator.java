/*
 * Computes one weighted component of the KST line. Each input index goes first through a
 * rate-of-change stage, and the index it is stored at then feeds a simple moving average over
 * those rates. The caller sums the smoothed value times the component weight. The rate-of-change
 * series comes from the shared output series with ".ROC_raw" appended to its label, while the
 * smoother writes into the output series that is passed in.
 */
package com.ib.indicators.kst.algo;

import com.ib.indicators.kst.KSTComponentSettings;
import com.ib.indicators.roc.RateOfChange;
import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

class ComponentCalculator {

	private final KSTComponentSettings m_setting;

	// ////////////////////////////////////////////////////
	// Plot data
	private final RateOfChange m_roc;

	private final SimpleMovingAverage m_smoother;

	public KSTComponentSettings getSetting() {
		return m_setting;
	}

	public MutableSeries getSmoothed() {
		return m_smoother.getOutput();
	}

	/**
	 * Expects an index returned by signalAt; for example, a smoothed value of 2.5 with weight 3
	 * gives 7.5.
	 */
	public double weightedValue(int idx) {
		return getSmoothed().valueAt(idx) * getSetting().getWeight();
	}

	public ComponentCalculator(KSTComponentSettings setting, Series in,
			MutableSeries out) {
		int flag = KnowSureThingAlgorithm.controlFlag;
		m_setting = setting;

		m_roc = new RateOfChange();
		m_roc.init(out.named(out.getLabel() + ".ROC_raw"), in,
				setting.getPeriod());

		m_smoother = new SimpleMovingAverage();
		m_smoother.init(out, m_roc.getOutput(), setting.getSmoothingPeriod());
		if (DebugFlags.flag) {
			flag++;
			KnowSureThingAlgorithm.controlFlag = flag;
		}
	}

	/**
	 * Returns the index the smoothed value was stored at. A negative index from the rate-of-change
	 * store is passed straight back without smoothing, which tells the caller this component has
	 * no value yet at this point. The smoother runs only while controlFlag is zero.
	 */
	public int signalAt(int index) {
		double roc = m_roc.calculate(index);
		int rocIndex = m_roc.store(index, roc);
		if (KnowSureThingAlgorithm.controlFlag == 0 && rocIndex >= 0) {
			double smoothed = m_smoother.calculate(rocIndex);
			rocIndex = m_smoother.store(rocIndex, smoothed);
		}
		return rocIndex;
	}

	public void reset() {
		m_roc.reset();
		m_smoother.reset();
	}

	@Override
	public String toString() {
		return "Component [m_setting=" + m_setting + ", m_roc=" + m_roc
				+ ", m_smoother=" + m_smoother + "]";
	}
}
