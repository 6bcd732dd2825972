package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter;

import torlerel.SubscriptionBuilder;
import torlerel.TickType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordListener;

import obtator.trader.common.Disposable;

/**
 * The volatility of a contract by days: points (days, volatility) that loadState takes from the
 * contract's market data, and between them what interpolate gives. subscribe asks for the market
 * data that addFields names; destroy ends it.
 */
abstract class VolDataProvider implements Disposable, RecordListener {
	private final String name;
	private final Article contract;
	private Disposable subscription;
	private boolean ticks;
	private int[] days = new int[0];
	private double[] values = new double[0];

	VolDataProvider(String name, Article contract) {
		this.name = name;
		this.contract = contract;
	}

	/** Names the ticks and parameters of the market data to the builder. */
	protected abstract void addFields(SubscriptionBuilder builder);

	/** Takes the points from the market data; tells how far that is. */
	protected abstract MarketDataCounter.ViewState loadState();

	/** The volatility at days, between the points (left days, left value) and (right days, right value). */
	protected abstract double interpolate(int days, int left, double leftValue, int right, double rightValue);

	Article getContract() {
		return contract;
	}

	MarketRecord getRecord() {
		return contract.getMarketRecord();
	}

	/** The kind of data: historical volatility ticks, or implied volatility by expiry. */
	TickType getTickType() {
		return ticks ? TickType.HIST_VOL : TickType.MID_POINT_IV;
	}

	protected synchronized void subscribe() {
		if (subscription == null) {
			SubscriptionBuilder builder = new SubscriptionBuilder(contract);
			addFields(builder);
			ticks = builder.hasTicks();
			subscription = builder.subscribe();
		}
	}

	/** The points, in ascending days; values of Double.MAX_VALUE are missing. */
	protected synchronized void setPoints(int[] days, double[] values) {
		this.days = days.clone();
		this.values = values.clone();
	}

	double getVolatility(int days) {
		return getVolatility(days, false);
	}

	/**
	 * The volatility at the days: a point's own value, or the interpolation of the known points
	 * around it; beyond the first or last known point the nearest one when extrapolating,
	 * Double.MAX_VALUE otherwise.
	 */
	synchronized double getVolatility(int days, boolean extrapolate) {
		int left = -1;
		int right = -1;
		for (int i = 0; i < this.days.length; i++) {
			if (values[i] == Double.MAX_VALUE) {
				continue;
			}
			if (this.days[i] == days) {
				return values[i];
			}
			if (this.days[i] < days) {
				left = i;
			} else if (right < 0) {
				right = i;
			}
		}
		if (left >= 0 && right >= 0) {
			return interpolate(days, this.days[left], values[left], this.days[right], values[right]);
		}
		if (!extrapolate) {
			return Double.MAX_VALUE;
		}
		return left >= 0 ? values[left] : right >= 0 ? values[right] : Double.MAX_VALUE;
	}

	@Override
	public synchronized void destroy() {
		if (subscription != null) {
			subscription.destroy();
			subscription = null;
		}
	}

	@Override
	public String toString() {
		return name + " " + contract;
	}
}
