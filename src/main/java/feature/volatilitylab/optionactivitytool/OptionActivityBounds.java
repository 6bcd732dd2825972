package feature.volatilitylab.optionactivitytool;

import java.util.concurrent.TimeUnit;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

import obtator.trader.common.Disposable;

import solleza.data.MarkerPrice;

/**
 * The three-sigma strike bounds of an underlying: three standard deviations (one year at its
 * implied volatility) around its last price. It follows the underlying's market data and has the
 * loader redraw when the data changes; Double.MAX_VALUE while price or volatility are missing.
 */
class OptionActivityBounds implements Disposable, RecordListener {
	private final OptionActivityToolLoader owner;
	private final Article target;
	private final MarketRecord record;

	OptionActivityBounds(OptionActivityToolLoader owner, Article target) {
		this.owner = owner;
		this.target = target;
		this.record = target.getMarketRecord();
		MarkerPrice.LAST.subscribe(record, this);
	}

	boolean matches(Article contract) {
		return target == contract;
	}

	@Override
	public void onRecordsUpdated(RecordIds ids) {
		owner.scheduleRefresh(100, TimeUnit.MILLISECONDS);
	}

	@Override
	public void destroy() {
		MarkerPrice.LAST.desubscribe(record, this);
	}

	private double sigma() {
		double price = MarkerPrice.LAST.getPrice(target, KeepAlivePreference.AS_IS);
		double vol = MarkerPrice.IMPL_VOL.getPrice(target, KeepAlivePreference.AS_IS);
		return ChartUtils.isValid(price) && ChartUtils.isValid(vol) ? price * vol : Double.MAX_VALUE;
	}

	static double getLow(OptionActivityBounds bounds) {
		double sigma = bounds.sigma();
		return sigma == Double.MAX_VALUE ? Double.MAX_VALUE
				: Math.max(0, MarkerPrice.LAST.getPrice(bounds.target, KeepAlivePreference.AS_IS) - 3 * sigma);
	}

	static double getHigh(OptionActivityBounds bounds) {
		double sigma = bounds.sigma();
		return sigma == Double.MAX_VALUE ? Double.MAX_VALUE
				: MarkerPrice.LAST.getPrice(bounds.target, KeepAlivePreference.AS_IS) + 3 * sigma;
	}
}
