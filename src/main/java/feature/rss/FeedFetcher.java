package feature.rss;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;

import belvalio.NewsSettings;

import jclient.Article;
import jclient.ServerRequest;

import jutils.Dispatcher;

import jutils.thread.WorkerPool;

/**
 * Fetches the news of the requests: each fetch collects, for each subscription of the request,
 * the items the store holds from the request's date on. While the feeds are on, every request
 * fetched once is fetched again at each refresh interval.
 */
public class FeedFetcher {

	/** The default refresh interval of the news settings. */
	private static final long REFRESH_MILLIS = 5L * 60 * 1000;

	final RssManager manager;
	private final WorkerPool worker = WorkerPool.create("JTS-RSS-fetch", 1);
	private final Map<RssAggregator<NewsItem>, Date> feeds = new LinkedHashMap<RssAggregator<NewsItem>, Date>();
	private final List<NewsQuery> pending = new ArrayList<NewsQuery>();
	private final FeedController controller = new FeedController(this);
	private Timer timer;
	private boolean running;

	public FeedFetcher(RssManager manager) {
		this.manager = manager;
	}

	/**
	 * Turns the feeds on once the settings are applied; a restart fetches every request again. The
	 * newswire and the RSS panels (the settings' RSS choice) both read their news through them.
	 */
	public void applySettings(NewsSettings settings, boolean restart) {
		setRunning(settings != null, restart);
	}

	void setRunning(boolean on, boolean restart) {
		synchronized (this) {
			if (on == running && !restart) {
				return;
			}
			stopTimer();
			running = on;
			if (on) {
				timer = new Timer("JTS-RSS-refresh", true);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						refresh();
					}
				}, REFRESH_MILLIS, REFRESH_MILLIS);
			}
		}
		if (on) {
			flushPending();
			refresh();
		}
	}

	public synchronized boolean isRunning() {
		return running;
	}

	FeedController controller() {
		return controller;
	}

	static FeedFetcher stateOf(FeedFetcher manager) {
		return manager;
	}

	static FeedFetcher serviceOf(FeedFetcher manager) {
		return manager;
	}

	/** Fetches the request's news from the date on; setNull drops the items it holds first. */
	public void fetch(RssAggregator<NewsItem> aggregator, boolean setNull, Date min) {
		if (setNull) {
			aggregator.reload();
		}
		synchronized (this) {
			feeds.put(aggregator, min);
		}
		submit(new NewsQuery(aggregator, min));
	}

	/** Runs the query now while the feeds are on, else keeps it until they are. */
	public void submit(NewsQuery query) {
		synchronized (this) {
			if (!running) {
				pending.add(query);
				return;
			}
		}
		worker.submit(new QueryTask(query));
	}

	private void flushPending() {
		List<NewsQuery> queries;
		synchronized (this) {
			queries = new ArrayList<NewsQuery>(pending);
			pending.clear();
		}
		for (NewsQuery query : queries) {
			worker.submit(new QueryTask(query));
		}
	}

	/** Fetches every request again from its own date on. */
	public void refresh() {
		List<NewsQuery> queries = new ArrayList<NewsQuery>();
		synchronized (this) {
			for (Map.Entry<RssAggregator<NewsItem>, Date> e : feeds.entrySet()) {
				queries.add(new NewsQuery(e.getKey(), e.getValue()));
			}
		}
		for (NewsQuery query : queries) {
			submit(query);
		}
	}

	/** Drops the requests that are closed. */
	public synchronized void pruneFeeds() {
		for (Iterator<RssAggregator<NewsItem>> it = feeds.keySet().iterator(); it.hasNext();) {
			if (it.next().isClosed()) {
				it.remove();
			}
		}
	}

	public synchronized void reset() {
		feeds.clear();
		pending.clear();
	}

	public synchronized void shutdown() {
		running = false;
		stopTimer();
		feeds.clear();
		pending.clear();
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** One fetch, on the worker thread. */
	private final class QueryTask implements Runnable {

		private final NewsQuery query;

		QueryTask(NewsQuery query) {
			this.query = query;
		}

		public void run() {
			RssAggregator<NewsItem> target = query.getTarget();
			if (target.isClosed() || manager.isDestroyed()) {
				return;
			}
			RssContract[] contracts = RssManager.sourceRegistryOf(manager).contractsOf(target);
			RssFilterState state = manager.getFilterState();
			String label = target.getName();
			read(target, contracts);
			for (int i = 0; i < contracts.length; i++) {
				state.busy(i, contracts.length, label);
				NewsEntryBatch batch = new NewsEntryBatch();
				manager.getStore().collect(contracts[i], query.getSince(), batch);
				if (target instanceof NewsRequest) {
					((NewsRequest) target).receive(contracts[i], batch.snapshot());
				} else {
					target.onStatus(batch);
				}
				manager.getFeeds().dispatchStatus(batch);
			}
			state.done(label);
		}
	}

	/** Reads the feed of each of the request's contracts from the server into the store. */
	private void read(RssAggregator<NewsItem> target, RssContract[] contracts) {
		List<RssContract> wanted = Arrays.asList(contracts);
		for (Article article : target.getArticles()) {
			for (RssContract contract : manager.getContractCache().getContracts(article.getEntry())) {
				if (!wanted.contains(contract)) {
					continue;
				}
				SyndFeed feed = readFeed(article);
				if (feed != null) {
					new ItemForwarder(new FeedStoreHolder(manager.getStore()), feed)
							.onItem(new FeedRequest(target, contract, CopyrightInfo.DEFAULT));
				}
			}
		}
	}

	/**
	 * The contract's news feed (6040=218 with the contract id in 48; the RSS document comes in
	 * 6301, the reason there is none in 58), parsed by ROME; null when there is none.
	 */
	static SyndFeed readFeed(Article article) {
		final String[] text = new String[2];
		final CountDownLatch answered = new CountDownLatch(1);
		boolean sent = ServerRequest.send(218, new Object[] { 48, article.getConid() }, new ServerRequest.Reply() {
			public void answer(Map<Integer, String> fields) {
				text[0] = fields.get(Integer.valueOf(6301));
				text[1] = fields.get(Integer.valueOf(58));
				answered.countDown();
			}
		});
		try {
			if (!sent || !answered.await(10, TimeUnit.SECONDS)) {
				Dispatcher.warn("No news feed for " + article.getDisplayName());
				return null;
			}
			if (text[0] == null) {
				Dispatcher.warn("No news feed for " + article.getDisplayName() + ": " + text[1]);
				return null;
			}
			return new SyndFeedInput().build(new StringReader(text[0]));
		} catch (Exception e) {
			Dispatcher.warn("Unreadable news feed for " + article.getDisplayName() + ": " + e);
			return null;
		}
	}
}
