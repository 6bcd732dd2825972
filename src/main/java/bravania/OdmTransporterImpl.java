package bravania;

import com.ib.jolt.util.LogWriter;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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

import jfix.FixField;
import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;

import trader.common.ServerHost;

/**
 * Sends on-demand risk queries to the risk server (ServerHost.RISK) through the client's connection
 * and hands each answer, which comes back under the query's id, to the observers. On the wire a
 * query is a message of type 6040=201 with its id in 6556, the HTTP method in 6557 and the URL
 * with its query, URL-encoded, in 58; the server answers under the same 6556 with the response,
 * URL-encoded, in 58, or the reason of a refusal in 6558 ({@link #deliver}, {@link #reject}).
 * Queries made while the transporter initializes, or while the client is not connected, wait.
 */
public class OdmTransporterImpl implements OdmTransporterITF {

	private static final int MESSAGE_TYPE = 201;
	private static final int TEXT_TAG = 58;
	private static final int REASON_TAG = 6558;
	private static final AtomicLong queryIds = new AtomicLong(1);
	/** The transporter of each query sent, for the answers. */
	private static final Map<Long, OdmTransporterImpl> byQuery = new ConcurrentHashMap<Long, OdmTransporterImpl>();

	private final AtomicReference<State> state = new AtomicReference<State>(State.Initializing);
	private final List<OnDemandQuery> pendingQueries = Collections.synchronizedList(new ArrayList<OnDemandQuery>());
	private final List<OdmTransporterObserverITF> observers = new ArrayList<OdmTransporterObserverITF>();
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private URL url;

	OdmTransporterImpl() {
		executor.execute(new StartupTask(this));
	}

	public long requestOnDemand(OdmRequestRegisterITF queryRegistry) {
		final long id = queryIds.getAndIncrement();
		byQuery.put(Long.valueOf(id), this);
		AppContext.instance().getConnection().expect(String.valueOf(id), new Handler() {
			public void handle(Message message) {
				Map<Integer, String> fields = fieldsOf(message);
				if (!String.valueOf(MESSAGE_TYPE).equals(fields.get(Integer.valueOf(6040)))) {
					return; // an order's or a transfer's message: their ids are plain numbers too
				}
				AppContext.instance().getConnection().forget(String.valueOf(id));
				if (fields.containsKey(Integer.valueOf(REASON_TAG))) {
					reject(id, urlDecode(fields.get(Integer.valueOf(REASON_TAG))));
				} else {
					deliver(id, urlDecode(fields.get(Integer.valueOf(TEXT_TAG))));
				}
			}
		});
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
		for (java.util.Iterator<Map.Entry<Long, OdmTransporterImpl>> it = byQuery.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Long, OdmTransporterImpl> entry = it.next();
			if (entry.getValue() == this) {
				it.remove();
				AppContext.instance().getConnection().forget(String.valueOf(entry.getKey()));
			}
		}
		state.set(State.Closed);
		executor.shutdownNow();
		pendingQueries.clear();
	}

	private void execute(Runnable task) {
		if (state.get() != State.Closed) {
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
			transporter.state.compareAndSet(State.Initializing, State.OK);
		} catch (Exception e) {
			LogWriter.Warn(transporter, "No risk server address", e);
			if (transporter.state.get() != State.Closed) {
				transporter.executor.schedule(new ReconnectTask(transporter), 5, TimeUnit.SECONDS);
			}
		}
	}

	/**
	 * Sends the query through the client's connection, unless it is answered already; one the
	 * connection does not take is submitted again after a restart.
	 */
	static void sendQuery(final OdmTransporterImpl transporter, final OnDemandQuery query) {
		if (!byQuery.containsKey(Long.valueOf(query.getQueryID()))) {
			return;
		}
		OutgoingMessage request = new OutgoingMessage() {
			@Override
			public void encode(StringBuffer sb) {
				appendField(sb, 6040, Integer.valueOf(MESSAGE_TYPE));
				appendField(sb, 6556, Long.valueOf(query.getQueryID()));
				appendField(sb, 6557, query.getRequestMethod());
				appendField(sb, TEXT_TAG, urlEncode(transporter.url + "?" + query.getQueryStr()));
			}
		};
		if (!AppContext.instance().send(request)) {
			if (transporter.state.compareAndSet(State.OK, State.Initializing)) {
				transporter.execute(new RestartTask(transporter));
			}
			if (transporter.state.get() != State.Closed) {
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
		if (transporter.state.get() != State.Closed) {
			transporter.executor.schedule(new QueryQueueDrainTask(transporter), 200, TimeUnit.MILLISECONDS);
		}
	}

	/** The fields of a message from the server, by tag (the first of each). */
	public static Map<Integer, String> fieldsOf(Message message) {
		Map<Integer, String> fields = new HashMap<Integer, String>();
		for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
			FixField field = reader.next();
			if (!fields.containsKey(Integer.valueOf(field.getTag()))) {
				fields.put(Integer.valueOf(field.getTag()), field.getValue());
			}
		}
		return fields;
	}

	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String urlDecode(String text) {
		try {
			return text == null ? "" : URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static AtomicReference<State> getState(OdmTransporterImpl transporter) {
		return transporter.state;
	}

	static List<OnDemandQuery> getPendingQueries(OdmTransporterImpl transporter) {
		return transporter.pendingQueries;
	}

	static List<OdmTransporterObserverITF> getObservers(OdmTransporterImpl transporter) {
		return transporter.observers;
	}
}
