/*
 * String constants naming indicator implementation classes by fully qualified name, all under
 * com.ib.indicators and grouped by blank lines. Nothing here loads or checks these classes, and
 * the compiler cannot see the references. Moving or renaming an indicator class therefore means
 * editing its constant by hand, or lookups by name will not find it.
 */
package com.ib.support.ib;

public class IndicatorClassNames
{
	/**
	 * Moving averages. The double, triple and triangular variants sit in gui subpackages, so their
	 * strings include a .gui segment and the others do not.
	 */
	public static final String SIMPLE_MOVING_AVG_CLASS = "com.ib.indicators.sma.SimpleMovingAvgIndicator";
	public static final String EMA_CLASS = "com.ib.indicators.ema.ExponentialMovingAvgIndicator";
	public static final String DOUBLE_EMA_CLASS = "com.ib.indicators.ema.gui.DoubleExponentialMovingAvgIndicator";
	public static final String TRIPLE_EMA_CLASS = "com.ib.indicators.ema.gui.TripleExponentialMovingAvgIndicator";
	public static final String WMA_CLASS = "com.ib.indicators.wma.WeightedMovingAvgIndicator";
	public static final String TRIANGULAR_MA_CLASS = "com.ib.indicators.ma.gui.TriangularMovingAvgIndicator";
	
	/**
	 * Package segments are per-indicator abbreviations such as ovb, wo and roc. They are not
	 * derived from the constant names, so copy them exactly.
	 */
	public static final String OBV_CLASS = "com.ib.indicators.ovb.OnBalanceVolumeIndicator";
	public static final String RSI_CLASS = "com.ib.indicators.rsi.RelativeStrengthIndicator";
	public static final String WILLIAMS_CLASS = "com.ib.indicators.wo.WilliamsOscillatorIndicator";
	public static final String MOMENTUM_CLASS = "com.ib.indicators.momentum.MomentumIndicator";
	public static final String ROC_CLASS = "com.ib.indicators.roc.RateOfChangeIndicator";
	
	/**
	 * Trend and range indicators. A single class name serves both ADX and DMI.
	 */
	public static final String ADX_DMI_CLASS = "com.ib.indicators.adxdmi.AdxDmiIndicator";
	public static final String ATR_CLASS = "com.ib.indicators.atr.AverageTrueRangeIndicator";
	public static final String PSAR_CLASS = "com.ib.indicators.sar.ParabolicSARIndicator";
	public static final String PIVOT_POINTS_CLASS = "com.ib.indicators.pivot.PivotPointsIndicator";
	
	/**
	 * Seven channel, band and oscillator indicators, each in its own package under
	 * com.ib.indicators.
	 */
	public static final String ULTIMATE_OSCILLATOR_CLASS = "com.ib.indicators.uo.UltimateOscillatorIndicator";
	public static final String STOCHASTIC_CLASS = "com.ib.indicators.stochastic.StochasticOscillatorIndicator";
	public static final String ENVELOPE_CLASS = "com.ib.indicators.envelope.EnvelopeIndicator";
	public static final String BOLLINGER_BANDS_CLASS = "com.ib.indicators.bollinger.BollingerBandsIndicator";
	public static final String MACD_CLASS = "com.ib.indicators.macd.MovingAvgConvDivIndicator";
	public static final String CCI_CLASS = "com.ib.indicators.cci.CommodityChannelIndexIndicator";
	public static final String KELTNER_CHANNEL_CLASS = "com.ib.indicators.keltnerchannel.KeltnerChannelIndicator";
	
	/**
	 * Volume-flow indicators, whose package names spell the indicator out in full rather than
	 * abbreviating it.
	 */
	public static final String ACCUMULATION_CLASS = "com.ib.indicators.accumulation.AccumulationIndicator";
	public static final String CHAIKIN_MONEY_FLOW_CLASS = "com.ib.indicators.chaikinmoneyflow.ChaikinMoneyFlowIndicator";
	public static final String MONEY_FLOW_INDEX_CLASS = "com.ib.indicators.moneyflowindex.MoneyFlowIndexIndicator";
	
}
