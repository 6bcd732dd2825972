package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jalrotor.models.ResultHandler;

import jclient.Article;

import elrelin.TickerList;

import jfix.ParamEntry;

import feature.lh.ExpirationList;

import jutils.AsyncLoader;
import jutils.ChartUtils;

/**
 * The option chains of the underlyings that the lab's tools show: the options of an underlying
 * are asked of the server once through the loader and kept a while for the tools that ask again.
 */
public class ChainCache {

	final AsyncLoader<Article, TickerList> loader;

	private final ChainListResponseAdapter m_options = new ChainListResponseAdapter(this);

	public ChainCache(AsyncLoader<Article, TickerList> loader) {
		this.loader = loader;
	}

	/** Hands the options of the underlying to the handler once they are loaded. */
	public void getOptions(Article underlying, ResultHandler<List<Article>> handler) {
		m_options.get(underlying, handler);
	}

	/** Whether the expiry (yyyyMMdd) is a regular, monthly one: the third Friday of its month. */
	static boolean isMonthly(String expiry) {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(Integer.parseInt(expiry.substring(0, 4)), Integer.parseInt(expiry.substring(4, 6)) - 1, Integer.parseInt(expiry.substring(6, 8)));
		int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
		return day.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && dayOfMonth >= 15 && dayOfMonth <= 21;
	}

	/**
	 * Fills the workspace with the expirations of the underlying's options once they are loaded,
	 * and gives the underlying its option parameters (those expiries); the workspace tells its
	 * listeners on the event thread.
	 */
	public void loadExpirations(final Article underlying, final ExpirationList workspace) {
		getOptions(underlying, new ResultHandler<List<Article>>() {
			@Override
			public void execute(List<Article> options) {
				final Set<String> dates = new TreeSet<String>();
				for (Article option : options) {
					if (option.getExpiry() != null) {
						dates.add(option.getExpiry());
					}
				}
				underlying.setParamEntry(new ParamEntry(underlying.getSymbol()) {
					@Override
					public List<String> getExpiries() {
						return new ArrayList<String>(dates);
					}

					@Override
					public List<String> getNonRegularExpiries() {
						List<String> nonRegular = new ArrayList<String>();
						for (String date : dates) {
							if (!isMonthly(date)) {
								nonRegular.add(date);
							}
						}
						return nonRegular;
					}
				});
				// The tools hear of the change on the event thread.
				ChartUtils.runOnEdt(new Runnable() {
					@Override
					public void run() {
						workspace.setExpirations(dates);
					}
				});
			}
		});
	}
}
