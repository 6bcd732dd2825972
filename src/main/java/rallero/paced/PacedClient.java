package rallero.paced;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import obtator.trader.common.Disposable;

import solleza.ResponseHandler;
import solleza.xml.QueryError;
import solleza.xml.QueryResponse;
import solleza.xml.ResultSet;

/**
 * A client of historical data queries that each wait for one answer: a query goes to the server
 * under an id of its own and its answer, read into the client's result set, comes back through the
 * response handler the client registered; the value parsed from it goes to the query's callback.
 * A query of an expired contract goes out as its fallback (none: the default value at once), and
 * one that is not answered in time gets an error.
 */
public abstract class PacedClient<R extends PacedRequest, S extends ResultSet, V> implements Disposable {

	private static final AtomicInteger QUERY_IDS = new AtomicInteger();

	private final long timeoutMillis;

	private final Map<String, Pending> pending = new ConcurrentHashMap<String, Pending>();

	protected PacedClient(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public static PacedServices services() {
		return PacedServices.instance();
	}

	protected abstract V getDefaultValue();

	protected abstract boolean isExpired(R request);

	protected abstract R getFallbackRequest(R request);

	protected abstract V parseResult(R request, S resultSet, byte[] data) throws Exception;

	protected abstract S createResultSet();

	/** Sends the query; the id it went out under, or null when it did not go out. */
	protected String submit(R request, PacedCallback<V> callback) {
		R query = isExpired(request) ? getFallbackRequest(request) : request;
		if (query == null) {
			requestFound(callback, getDefaultValue(), true);
			return null;
		}
		final String id = "paced" + QUERY_IDS.incrementAndGet();
		query.setQueryId(id);
		pending.put(id, new Pending(query, callback));
		if (!services().hmdsConnection().send(query, new Answers(query))) {
			pending.remove(id);
			callback.onError("Not connected");
			return null;
		}
		services().executors().scheduler().schedule(new Runnable() {
			public void run() {
				Pending late = pending.remove(id);
				if (late != null) {
					late.callback.onError("No answer in time");
				}
			}
		}, timeoutMillis, TimeUnit.MILLISECONDS);
		return id;
	}

	/** Drops the query of the id: its answer is not waited for. */
	protected void cancel(Object requestId) {
		pending.remove(requestId);
	}

	/**
	 * The answer to a query: its value goes to the query's callback, as an update that leaves the
	 * query open, or as its result.
	 */
	@SuppressWarnings("unchecked")
	protected void handleResponse(QueryResponse response, boolean update) {
		Pending query = update ? pending.get(response.getQueryId()) : pending.remove(response.getQueryId());
		if (query == null) {
			return;
		}
		V value;
		try {
			value = parseResult(query.request, (S) response, null);
		} catch (Exception e) {
			query.callback.onError(String.valueOf(e));
			return;
		}
		requestFound(query.callback, value, !update);
	}

	protected void requestFound(PacedCallback<V> callback, V value, boolean complete) {
		if (complete) {
			callback.onResult(value);
		} else {
			callback.onUpdate(value);
		}
	}

	@Override
	public void destroy() {
		pending.clear();
	}

	private final class Pending {
		final R request;

		final PacedCallback<V> callback;

		Pending(R request, PacedCallback<V> callback) {
			this.request = request;
			this.callback = callback;
		}
	}

	/** Reads the server's answer and hands it to the response handler of the query's client. */
	private final class Answers implements jfix.Handler {
		private final R request;

		Answers(R request) {
			this.request = request;
		}

		public void handle(jfix.Message message) {
			S result = createResultSet();
			result.setQueryId(request.getQueryId());
			QueryError error = request.readAnswer(message, result);
			ResponseHandler handler = services().hmdsConnection().handler(request.getQueryRequest().getClientId());
			if (handler == null) {
				return;
			}
			if (error != null) {
				handler.onError(request.getQueryRequest(), error);
			} else {
				handler.onResult(request.getQueryRequest(), result);
			}
		}
	}
}
