/*
 * Supplies implied volatility per option expiry for one contract. The constructor only requests
 * the option parameters. When they arrive through ExpiryListener, applyExpiries keeps the sorted
 * expiries before a cutoff and subscribes one parameter per expiry. loadState then places each
 * expiry volatility at its day count, and interpolate fills the days between expiries.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import torlerel.SubscriptionBuilder;

import jalrotor.models.Callbacks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;
import jclient.record.ExpiryVolatilities;

import jfix.ParamEntry;

import jutils.ClientCalendar;

class ImpVolDataProvider extends VolDataProvider {
	private static final int[] EMPTY_IDS = new int[0];
	private static final double[] EMPTY_VALUES = new double[0];
	/**
	 * Taken at construction, so the day counts to each expiry stay relative to that moment.
	 */
	private ClientCalendar calendar = ClientCalendar.now();
	/**
	 * Cache of the day count per expiry string, filled by indexOfExpiry.
	 */
	private Map<String, Integer> expiryIndex = new HashMap<>();
	private Map<Integer, Double> strikeVols = new HashMap<>();
	private String[] expiries = new String[0];

	static final AppContext getApi() {
		return AppContext.instance();
	}

	public ImpVolDataProvider(VolatilityProfileTool owner, Article article) {
		super("ImpVolDataProvider", article);
		owner.requestOptionParams(article, Callbacks.wrap(new ExpiryListener(this)));
	}

	private void applyExpiries(ParamEntry data) {
		boolean stopped = VolatilityDataManager.stopFlag;

		List ex = data.getExpiries();
		if (!stopped && ex == null) {
			ex = data.getAllExpiries();
		}
		String[] sortedExpiries;
		if (!stopped && ex == null) {
			sortedExpiries = new String[0];
		} else {
			sortedExpiries = (String[]) ex.toArray(new String[0]);
		}
		Arrays.sort(sortedExpiries);
		// keep only the expiries before the cutoff date
		ClientCalendar maxExpiry = ClientCalendar.now();
		maxExpiry.add(6, 250);
		// binarySearch returns -(insertion point) - 1 when the cutoff string is absent. Example:
		// sorted [A, B, C] with the cutoff between B and C gives -3, which turns into 2, so A and
		// B are kept. An exact match also drops the cutoff date itself.
		int maxExpIdx = Arrays.binarySearch(sortedExpiries, maxExpiry.toDateString());
		if (!stopped && maxExpIdx < 0) {
			maxExpIdx = -maxExpIdx - 1;
		}
		// When every expiry lies before the cutoff, the index equals the length and the whole
		// array is kept.
		if (maxExpIdx < sortedExpiries.length) {
			sortedExpiries = Arrays.copyOf(sortedExpiries, maxExpIdx);
		}
		this.expiries = sortedExpiries;
		// Subscription waits until now because addFields builds one parameter per expiry.
		subscribe();
	}

	@Override
	protected void addFields(SubscriptionBuilder dataListener) {
		boolean stopped = VolatilityDataManager.stopFlag;
		String[] expiryList = this.expiries;
		int length = expiryList.length;
		int index = 0;
		while (true) {
			if (index >= length) {
				break;
			}
			dataListener.addParam(new StringBuilder().append("expiry=").append(expiryList[index]).toString(), this);
			index++;
			if (stopped) {
				break;
			}
		}
	}

	/**
	 * No expiry volatilities means no points and MissingMarketData. Otherwise the keys are sorted
	 * as strings and then converted to day counts.
	 */
	@Override
	protected MarketDataCounter.ViewState loadState() {
		boolean stopped = VolatilityDataManager.stopFlag;
		ExpiryVolatilities dti = getRecord().getExpiryVols();
		if (!stopped && dti == null) {
			setPoints(EMPTY_IDS, EMPTY_VALUES);
			return MarketDataCounter.ViewState.MissingMarketData;
		}
		Map kv = dti.getValues();
		String[] keys = (String[]) kv.keySet().toArray(new String[0]);
		Arrays.sort(keys);
		int[] expiryDays = new int[keys.length];
		double[] values = new double[keys.length];
		int i = 0;
		while (true) {
			if (i >= keys.length) {
				setPoints(expiryDays, values);
				break;
			}
			expiryDays[i] = indexOfExpiry(keys[i]);
			values[i] = (Double) kv.get(keys[i]);
			i++;
			if (stopped) {
				break;
			}
		}
		return MarketDataCounter.ViewState.DataLoaded;
	}

	private int indexOfExpiry(String expiry) {
		Integer index = this.expiryIndex.get(expiry);

		// cached distance between today and the expiry
		if (!VolatilityDataManager.stopFlag && index == null) {
			index = new Integer((int) ClientCalendar.daysBetween(this.calendar, ClientCalendar.parse(expiry)));
			this.expiryIndex.put(expiry, index);
		}
		return index.intValue();
	}

	/**
	 * Example: 30 days at 0.2 and 60 days at 0.3 give total variances of 1.2 and 5.4. At 45 days
	 * that is 1.2 + 4.2 / 30 * 15 = 3.3, and sqrt(3.3 / 45) is about 0.271.
	 */
	@Override
	protected strictfp double interpolate(int days, int expiry, double leftValue, int expiry2, double rightValue) {
		// linear interpolation of the total variance between the two expiries
		double leftVariance = leftValue * leftValue;
		return StrictMath.sqrt((expiry * leftVariance
				+ (expiry2 * (rightValue * rightValue) - expiry * leftVariance) / (expiry2 - expiry) * (days - expiry))
				/ days);
	}

	static void dispatchExpiries(ImpVolDataProvider owner, ParamEntry data) {
		owner.applyExpiries(data);
	}
}
