package solleza.data;

import java.util.Date;

/**
 * The date and prices of one chart bar. A price of Double.MAX_VALUE is not known. The limits, once
 * set, bound the prices of the bar: none is above the high limit or below the low limit.
 */
public class BarData implements Cloneable {

	private static final double UNSET = Double.MAX_VALUE;

	private Date date;
	private double open = UNSET;
	private double close = UNSET;
	private double high = UNSET;
	private double low = UNSET;
	private double limitHigh = UNSET;
	private double limitLow = UNSET;

	public BarData(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getOpen() {
		return open;
	}

	public void setOpen(double open) {
		this.open = open;
	}

	public double getClose() {
		return close;
	}

	public void setClose(double close) {
		this.close = close;
	}

	public double getHigh() {
		return high;
	}

	public void setHigh(double high) {
		this.high = high;
	}

	public double getLow() {
		return low;
	}

	public void setLow(double low) {
		this.low = low;
	}

	/** Caps the prices of the bar at the limit. */
	public void setLimitHigh(double limit) {
		limitHigh = limit;
		refresh();
	}

	/** Floors the prices of the bar at the limit. */
	public void setLimitLow(double limit) {
		limitLow = limit;
		refresh();
	}

	/** Applies the limits to the known prices again, after prices were set. */
	public void refresh() {
		if (limitHigh != UNSET) {
			open = capAt(open, limitHigh);
			close = capAt(close, limitHigh);
			high = capAt(high, limitHigh);
			low = capAt(low, limitHigh);
		}
		if (limitLow != UNSET) {
			open = floorAt(open, limitLow);
			close = floorAt(close, limitLow);
			high = floorAt(high, limitLow);
			low = floorAt(low, limitLow);
		}
	}

	/** Multiplies the known prices and limits by the factor. */
	public void scale(double factor) {
		open = scaled(open, factor);
		close = scaled(close, factor);
		high = scaled(high, factor);
		low = scaled(low, factor);
		limitHigh = scaled(limitHigh, factor);
		limitLow = scaled(limitLow, factor);
	}

	/**
	 * Takes the value from the known prices. With switchDirection the prices are negated too, so
	 * that high and low trade places.
	 */
	public void subtract(double value, boolean switchDirection) {
		open = minus(open, value, switchDirection);
		close = minus(close, value, switchDirection);
		double h = minus(high, value, switchDirection);
		double l = minus(low, value, switchDirection);
		double lh = minus(limitHigh, value, switchDirection);
		double ll = minus(limitLow, value, switchDirection);
		high = switchDirection ? l : h;
		low = switchDirection ? h : l;
		limitHigh = switchDirection ? ll : lh;
		limitLow = switchDirection ? lh : ll;
	}

	/** All four prices are known and the low is not above the high. */
	public boolean isValid() {
		return open != UNSET && close != UNSET && high != UNSET && low != UNSET && low <= high;
	}

	/** The bar closed above its open. */
	public boolean isUp() {
		return isValid() && close > open;
	}

	/** The bar closed below its open. */
	public boolean isDown() {
		return isValid() && close < open;
	}

	@Override
	public Object clone() {
		try {
			BarData copy = (BarData) super.clone();
			copy.date = date == null ? null : (Date) date.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	private static double capAt(double price, double limit) {
		return price == UNSET ? price : Math.min(price, limit);
	}

	private static double floorAt(double price, double limit) {
		return price == UNSET ? price : Math.max(price, limit);
	}

	private static double scaled(double price, double factor) {
		return price == UNSET ? price : price * factor;
	}

	private static double minus(double price, double value, boolean negate) {
		if (price == UNSET) {
			return price;
		}
		return negate ? value - price : price - value;
	}
}
