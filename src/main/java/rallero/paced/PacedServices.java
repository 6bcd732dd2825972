package rallero.paced;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import feature.adjustments.AdjustmentQuery;
import feature.mt.AdjustmentListener;

import jclient.AppContext;
import jclient.Article;

import jhmds.IndicativeContractListener;

import jutils.NamedThreadFactory;

import solleza.ResponseHandler;

/**
 * The services the paced historical data clients work with: a scheduler for their timeouts, the
 * connection their queries go out on (the trading server's), and the market data services that
 * prepare a query: the indicative contract of a contract and its adjustment history. Neither of
 * those two has a source here: no contract needs an indicative one, and no contract has an
 * adjustment history, so a query goes out for the contract's own id.
 */
public final class PacedServices {

	private static final PacedServices INSTANCE = new PacedServices();

	private final Scheduling executors = new Scheduling();

	private final HmdsConnection hmdsConnection = new HmdsConnection();

	private final MarketData marketData = new MarketData();

	static PacedServices instance() {
		return INSTANCE;
	}

	public Scheduling executors() {
		return executors;
	}

	public HmdsConnection hmdsConnection() {
		return hmdsConnection;
	}

	public MarketData marketData() {
		return marketData;
	}

	public static final class Scheduling {
		private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Paced queries", true));

		public ScheduledExecutorService scheduler() {
			return scheduler;
		}
	}

	/** The clients' response handlers by client id, and the sending of their queries. */
	public static final class HmdsConnection {
		private final Map<String, ResponseHandler> handlers = new ConcurrentHashMap<String, ResponseHandler>();

		public void register(String clientId, ResponseHandler handler) {
			handlers.put(clientId, handler);
		}

		public void unregister(String clientId) {
			handlers.remove(clientId);
		}

		/** The ids of the clients whose handlers are registered. */
		public Set<String> clientIds() {
			return handlers.keySet();
		}

		ResponseHandler handler(String clientId) {
			return handlers.get(clientId);
		}

		/** Sends the query; the answers under its id go to the handler. False when it did not go out. */
		boolean send(PacedRequest request, jfix.Handler answers) {
			AppContext.getInstance().getConnection().expect(request.getQueryId(), answers);
			return AppContext.getInstance().send(request);
		}
	}

	public static final class MarketData {
		private final IndicativeResolver indicativeResolver = new IndicativeResolver();

		private final AdjustmentService adjustmentService = new AdjustmentService();

		public IndicativeResolver indicativeResolver() {
			return indicativeResolver;
		}

		public AdjustmentService adjustmentService() {
			return adjustmentService;
		}
	}

	public static final class IndicativeResolver {
		public void resolve(Article contract, IndicativeContractListener listener) {
			listener.onIndicativeContractNotRequired();
		}
	}

	public static final class AdjustmentService {
		private final AtomicInteger ids = new AtomicInteger();

		/** Answers at once; the id of the request, which cancel takes. */
		public String request(AdjustmentQuery query, AdjustmentListener listener) {
			listener.onAdjustmentUnavailable("No adjustment history for " + query.getContract());
			return "adj" + ids.incrementAndGet();
		}

		public void cancel(String requestId) {
		}
	}
}
