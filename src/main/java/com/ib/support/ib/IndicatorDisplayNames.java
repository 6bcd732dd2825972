/*
 * String constants holding the names of indicators as shown to users. Some are full names and
 * others are abbreviations such as CMF, MFI, OBV, RSI, KST and ASI. The list covers more
 * indicators than IndicatorClassNames does, so having a display name here does not mean a class
 * constant exists for that indicator.
 */
package com.ib.support.ib;

public class IndicatorDisplayNames
{
	public static final String ACCUMULATION_DISTRIBUTION = "Accumulation/Distribution Line";
	/**
	 * One display name covers both ADX and DMI, matching the single ADX_DMI_CLASS constant.
	 */
	public static final String ADX_DMI = "ADX DMI";
	public static final String AVERAGE_TRUE_RANGE = "Average True Range";
	public static final String BOLLINGER_BANDS = "Bollinger Bands";
	/**
	 * Abbreviations are stored exactly as shown; no expanded form is kept in this class.
	 */
	public static final String CMF = "CMF";
	public static final String COMMODITY_CHANNEL_INDEX = "Commodity Channel Index";
	public static final String ENVELOPE = "Envelope";
	public static final String EXPONENTIAL_MOVING_AVG = "Exponential Moving Average";
	public static final String DOUBLE_EXPONENTIAL_MOVING_AVG = "Double Exponential Moving Average";
	public static final String TRIPLE_EXPONENTIAL_MOVING_AVG = "Triple Exponential Moving Average";
	public static final String KELTNER_CHANNEL = "Keltner Channel";
	public static final String MACD = "MACD";
	public static final String MFI = "MFI";
	public static final String MOMENTUM = "Momentum";
	public static final String PMO = "V*PMO";
	public static final String OBV = "OBV";
	public static final String PIVOT_POINTS = "Pivot Points";
	public static final String PARABOLIC_SAR = "Parabolic SAR";
	public static final String RATE_OF_CHANGE = "Rate of Change";
	public static final String RSI = "RSI";
	public static final String SIMPLE_MOVING_AVG = "Simple Moving Average";
	public static final String TRIANGULAR_MOVING_AVG = "Triangular Moving Average";
	public static final String STOCHASTIC_OSCILLATOR = "Stochastic Oscillator";
	public static final String ULTIMATE_OSCILLATOR = "Ultimate Oscillator";
	public static final String WEIGHTED_MOVING_AVG = "Weighted Moving average";
	public static final String WILLIAMS_OSCILLATOR = "Williams Oscillator";
	/**
	 * From this entry to the end, no name has a matching constant in IndicatorClassNames.
	 */
	public static final String ELDER_RAY = "Elder-Ray";
	public static final String NVI = "NVI";
	public static final String PVI = "PVI";
	public static final String AROON = "Aroon";
	public static final String AROON_OSCILLATOR = "Aroon Oscillator";
	public static final String KST = "KST";
	public static final String ASI = "ASI";
	public static final String DONCHIAN_CHANNELS = "Donchian Channels";
	/**
	 * Distinct from DONCHIAN_CHANNELS; the two strings differ only by the trailing Width.
	 */
	public static final String DONCHIAN_CHANNEL_WIDTH = "Donchian Channel Width";
	public static final String MOVING_STANDARD_DEVIATION = "Moving Standard Deviation";
	public static final String MASS_INDEX = "Mass Index";
	public static final String DETRENDED_PRICE_OSCILLATOR = "Detrended Price Oscillator";
	public static final String HIGH_LOW_BANDS = "High Low Bands";
}
