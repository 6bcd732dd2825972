package bravania;

import com.ib.jolt.util.LogWriter;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import jclient.AppContext;

import trader.common.ServerHost;

/**
 * Sends on-demand risk queries to the risk server (ServerHost.RISK) through the client's connection
 * and hands each answer, which comes back through {@link #deliver} or {@link #reject} under the
 * query's id, to the observers. Queries made while the transporter initializes wait in a queue.
 */
public class OdmTransporterImpl implements OdmTransporterITF {

	private static final AtomicLong queryIds = new AtomicLong(1);
	/** The transporter of each query sent, for the answers. */
	private static final Map<Long, OdmTransporterImpl> byQuery = new ConcurrentHashMap<Long, OdmTransporterImpl>();

	private final AtomicReference<OdmTransporter$State> state = new AtomicReference<OdmTransporter$State>(OdmTransporter$State.Initializing);
	private final List<OnDemandQuery> pendingQueries = Collections.synchronizedList(new ArrayList<OnDemandQuery>());
	private final List<OdmTransporterObserverITF> observers = new ArrayList<OdmTransporterObserverITF>();
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private URL url;

	OdmTransporterImpl() {
		executor.execute(new StartupTask(this));
	}

	public long requestOnDemand(OdmRequestRegisterITF queryRegistry) {
		long id = queryIds.getAndIncrement();
		OnDemandQuery query = new OnDemandQuery(id, queryRegistry.getRequestMethod(), queryRegistry.getRegisteredRequestQuery(id), !queryRegistry.isRawResultRequested());
		if (DEBUG_ONDEMAND_VAR_QUERIES) {
			LogWriter.Debug(this, "On-demand query", id, query.getQueryStr());
		}
		execute(new QuerySubmitTask(this, query));
		return id;
	}

	public synchronized void addOdmTransporterObserver(OdmTransporterObserverITF observer) {
		observers.add(observer);
	}

	public synchronized void removeOdmTransporterObserver(OdmTransporterObserverITF observer) {
		observers.remove(observer);
	}

	public int usedPort() {
		URL used = url;
		return used == null ? -1 : used.getPort() < 0 ? used.getDefaultPort() : used.getPort();
	}

	public Properties usedURL() {
		Properties properties = new Properties();
		URL used = url;
		if (used != null) {
			properties.setProperty("url", used.toString());
			properties.setProperty("host", used.getHost());
			properties.setProperty("port", String.valueOf(usedPort()));
		}
		return properties;
	}

	public void destroy() {
		state.set(OdmTransporter$State.Closed);
		executor.shutdownNow();
		pendingQueries.clear();
	}

	private void execute(Runnable task) {
		if (state.get() != OdmTransporter$State.Closed) {
			executor.execute(task);
		}
	}

	/** The answer of the server to a query: goes to the observers of the transporter that sent it. */
	public static boolean deliver(long queryId, String response) {
		OdmTransporterImpl transporter = byQuery.remove(Long.valueOf(queryId));
		if (transporter != null) {
			transporter.execute(new ResponseNotifyTask(transporter, queryId, response));
		}
		return transporter != null;
	}

	/** The server refused a query. */
	public static boolean reject(long queryId, String reason) {
		OdmTransporterImpl transporter = byQuery.remove(Long.valueOf(queryId));
		if (transporter != null) {
			transporter.execute(new RejectNotifyTask(transporter, queryId, reason));
		}
		return transporter != null;
	}

	/** Reads the risk server's address; the transporter is OK once it has one, else it tries again later. */
	static void initialize(OdmTransporterImpl transporter) {
		try {
			transporter.url = new URL(ServerHost.RISK.getUrl());
			transporter.state.compareAndSet(OdmTransporter$State.Initializing, OdmTransporter$State.OK);
		} catch (Exception e) {
			LogWriter.Warn(transporter, "No risk server address", e);
			if (transporter.state.get() != OdmTransporter$State.Closed) {
				transporter.executor.schedule(new ReconnectTask(transporter), 5, TimeUnit.SECONDS);
			}
		}
	}

	/** Sends the query through the client's connection; one it does not take is submitted again after a restart. */
	static void sendQuery(OdmTransporterImpl transporter, OnDemandQuery query) {
		byQuery.put(Long.valueOf(query.getQueryID()), transporter);
		Object request = new Object[] { transporter.url + "?" + query.getQueryStr(), query.getRequestMethod(), Long.valueOf(query.getQueryID()),
				Boolean.valueOf(query.isOnlyResponseWithoutUrl()) };
		if (!AppContext.instance().send(request)) {
			byQuery.remove(Long.valueOf(query.getQueryID()));
			if (transporter.state.compareAndSet(OdmTransporter$State.OK, OdmTransporter$State.Initializing)) {
				transporter.execute(new RestartTask(transporter));
			}
			if (transporter.state.get() != OdmTransporter$State.Closed) {
				transporter.executor.schedule(new QuerySubmitTask(transporter, query), 1, TimeUnit.SECONDS);
			}
		}
	}

	static void processQuery(OdmTransporterImpl transporter, OnDemandQuery query) {
		if (query != null) {
			sendQuery(transporter, query);
		}
	}

	static void scheduleQueueDrain(OdmTransporterImpl transporter) {
		if (transporter.state.get() != OdmTransporter$State.Closed) {
			transporter.executor.schedule(new QueryQueueDrainTask(transporter), 200, TimeUnit.MILLISECONDS);
		}
	}

	static AtomicReference<OdmTransporter$State> getState(OdmTransporterImpl transporter) {
		return transporter.state;
	}

	static List<OnDemandQuery> getPendingQueries(OdmTransporterImpl transporter) {
		return transporter.pendingQueries;
	}

	static List<OdmTransporterObserverITF> getObservers(OdmTransporterImpl transporter) {
		return transporter.observers;
	}
}
