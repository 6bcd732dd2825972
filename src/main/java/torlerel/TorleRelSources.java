package torlerel;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.dividends.GenericTickCallback;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Article;
import jclient.ServerRequest;

/**
 * The sources of the generic tick data that does not stream, one a contract. A request asks the
 * server for the contract's fundamentals (a message of type 6040=214 with the contract id in 48);
 * the answer brings them in 6301 as name=value pairs separated by ';' (the text of tick 258),
 * which the fundamentals tag parses into the contract's record, or says in 58 why there are none.
 */
public class TorleRelSources {

	private final Map<Integer, TorleRel> sources = new ConcurrentHashMap<Integer, TorleRel>();

	/** The contract's source once its data came, else null. */
	public TorleRel get(Article article) {
		return sources.get(Integer.valueOf(article.getConid()));
	}

	/**
	 * Asks for the contract's data: the callback hears onAdded the first time it comes, onUpdated
	 * after, or onFailed; the listeners of the contract's generic ticks hear of each arrival.
	 */
	public void request(final Article article, final GenericTickCallback callback) {
		final int conid = article.getConid();
		if (!ServerRequest.send(214, new Object[] { 48, conid }, new ServerRequest.Reply() {
			public void answer(final Map<Integer, String> fields) {
				AppContext.getInstance().runLater(new Runnable() {
					public void run() {
						received(article, callback, fields);
					}
				});
			}
		})) {
			callback.onFailed(article, "Not connected");
		}
	}

	/** On the event thread: the answer goes into the record, the cache and to the listeners. */
	private void received(Article article, GenericTickCallback callback, Map<Integer, String> fields) {
		int conid = article.getConid();
		String text = fields.get(Integer.valueOf(6301));
		if (text == null) {
			String reason = String.valueOf(fields.get(Integer.valueOf(58)));
			AppContext.getInstance().getFundamentalsCache().putError(conid, reason);
			callback.onFailed(article, reason);
			return;
		}
		TickTags.parse(TorleRelType.REUTERS_FUNDAMENTALS.getId(), 0, text.getBytes(StandardCharsets.UTF_8), article.getMarketRecord(), MarketDataType.TOP);
		TorleRel known = sources.get(Integer.valueOf(conid));
		TorleRel source = known != null ? known : new TorleRel(article);
		sources.put(Integer.valueOf(conid), source);
		if (known == null) {
			callback.onAdded(article, source);
		} else {
			callback.onUpdated(article, source);
		}
		article.getDetails().getGenericTicks().fire(article, source);
	}
}
