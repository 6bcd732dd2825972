/*
 * Supplies historical volatility for one contract from seven subscribed historical-volatility
 * ticks, and subscribes as soon as it is constructed. loadState passes each tick's id together
 * with its parsed value to setPoints. interpolate blends the two points that lie around a
 * requested day.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter;

import torlerel.FieldTypes;
import torlerel.SubscriptionBuilder;
import torlerel.TickType;
import torlerel.VolatilityTicks;

import jclient.Article;
import jclient.MarketRecord;

class HistVolDataProvider extends VolDataProvider {
	private static TickType[] VOL_FIELDS = {VolatilityTicks.HIST_VOL_1, VolatilityTicks.HIST_VOL_2,
			VolatilityTicks.HIST_VOL_3, VolatilityTicks.HIST_VOL_4, VolatilityTicks.HIST_VOL_5,
			VolatilityTicks.HIST_VOL_6, VolatilityTicks.HIST_VOL_7};

	public HistVolDataProvider(Article article) {
		super("HistVolDataProvider", article);
		subscribe();
	}

	@Override
	protected void addFields(SubscriptionBuilder dataListener) {
		boolean stopped = VolatilityDataManager.stopFlag;
		TickType[] fields = VOL_FIELDS;
		int length = fields.length;
		int index = 0;
		while (index < length) {
			dataListener.addTick(fields[index], this);
			index++;
			if (stopped)
				break;
		}
	}

	/**
	 * Reports DataLoaded whatever values the ticks hold.
	 */
	@Override
	protected MarketDataCounter.ViewState loadState() {
		boolean stopped = VolatilityDataManager.stopFlag;
		MarketRecord mk = getRecord();
		int[] volIds = new int[VOL_FIELDS.length];
		double[] vols = new double[VOL_FIELDS.length];
		int i = 0;
		while (true) {
			if (i < VOL_FIELDS.length) {
				volIds[i] = VOL_FIELDS[i].getId();
				vols[i] = FieldTypes.DOUBLE.parse(mk.getTickValue(VOL_FIELDS[i]));
				i++;
				if (stopped) {
					break;
				}
				continue;
			}
			setPoints(volIds, vols);
			break;
		}
		return MarketDataCounter.ViewState.DataLoaded;
	}

	/**
	 * Blends the squared volatilities, with weight w0 for the left point and 1 - w0 for the right
	 * one, then takes the root. When days equals volIndex, the numerator of weightedTerm equals
	 * its denominator, so w0 is 1. When days equals dataIndex, the numerator cancels to zero. The
	 * curve therefore passes through both points exactly.
	 */
	@Override
	protected strictfp double interpolate(int days, int volIndex, double vol, int dataIndex, double data) {
		boolean stopped = VolatilityDataManager.stopFlag;
		int index = vol > Double.MAX_VALUE ? 1 : vol == Double.MAX_VALUE ? 0 : -1;
		if (!stopped) {
			// Double.MAX_VALUE marks a missing value, then the other one is used alone
			if (index == 0) {
				return data;
			}
			index = data > Double.MAX_VALUE ? 1 : data == Double.MAX_VALUE ? 0 : -1;
			if (index == 0) {
				return vol;
			}
			index = volIndex;
		}
		double w0 = weightedTerm((double) index, (double) days, (double) dataIndex);
		return StrictMath.sqrt(w0 * vol * vol + (1.0d - w0) * data * data);
	}

	private static strictfp double inverseSpan(double x1, double x2) {
		return 1.0d / (x1 + x2 + -1.0d);
	}

	private static strictfp double weightedTerm(double i, double j, double t) {
		return (((inverseSpan(i, j) - inverseSpan(j, t)) + inverseSpan(t, t)) - inverseSpan(i, t))
				/ ((((inverseSpan(i, i) - inverseSpan(i, t)) + inverseSpan(t, t)) - inverseSpan(i, t)));
	}
}
