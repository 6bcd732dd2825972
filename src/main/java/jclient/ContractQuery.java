package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jfix.ContractSpec;

/**
 * Finds contracts by their description: among the client's articles when one matches, else the
 * server is asked through the connection and its answer comes back by the query's id
 * ({@link #deliver}, {@link #reject}) to the waiting listener.
 */
public class ContractQuery {

	private static final AtomicInteger ids = new AtomicInteger(1);
	private static final Map<Integer, QueryListener> waiting = new ConcurrentHashMap<Integer, QueryListener>();

	public void query(ContractSpec spec, BaseFrame frame, QueryListener listener) {
		Article known = AppContext.getInstance().getArticles().findBySymbol(spec.getSymbol());
		if (known != null && matches(known, spec)) {
			listener.onContract(known);
			return;
		}
		int id = ids.getAndIncrement();
		waiting.put(Integer.valueOf(id), listener);
		if (!AppContext.getInstance().send(new Object[] { "contractQuery", Integer.valueOf(id), spec })) {
			reject(id, "Not connected");
		}
	}

	/** A combination is asked of the server like a single contract; the callback is its listener. */
	public void queryComplex(ContractKey key, MainFrame frame, Object callback) {
		query(key, frame, (QueryListener) callback);
	}

	private static boolean matches(Article article, ContractSpec spec) {
		String type = String.valueOf(article.getSecType());
		return (spec.getSecType() == null || spec.getSecType().length() == 0 || spec.getSecType().equalsIgnoreCase(type))
				&& (spec.getExpiry() == null || spec.getExpiry().length() == 0 || spec.getExpiry().equals(article.getExpiry()))
				&& (spec.getStrike() == null || spec.getStrike().doubleValue() == article.getStrike())
				&& (spec.getRight() == ' ' || spec.getRight() == article.getRight());
	}

	/** The server's answer to a query: the contract it found. */
	public static boolean deliver(int queryId, Article contract) {
		QueryListener listener = waiting.remove(Integer.valueOf(queryId));
		if (listener != null) {
			listener.onContract(contract);
		}
		return listener != null;
	}

	/** The server found no contract for the query. */
	public static boolean reject(int queryId, String reason) {
		QueryListener listener = waiting.remove(Integer.valueOf(queryId));
		if (listener != null) {
			listener.onNoContract(reason);
		}
		return listener != null;
	}
}
