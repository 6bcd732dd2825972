package feature.derivatives;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.selectmenu.SelectMenuCallback;

import jfix.FixField;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;
import jfix.ParamEntry;
import jfix.RepeatingGroup;
import jfix.SecType;
import jfix.SymbolInfo;

import trader.common.factory.FactoryBean;

/**
 * Looks up the derivatives of underlyings. Each underlying has one checker, kept in the option
 * cache, that gathers the listeners while its derivatives load; the first listener starts the
 * load: the derivative query of the underlying, then one request per derivative type it offers.
 */
public class DerivativeService implements FactoryBean {

	/** The derivative types that a derivative query may offer for an underlying. */
	private static final Collection<SecType> DERIVATIVE_SEC_TYPES = Collections.unmodifiableList(Arrays.asList(
			SecType.OPT, SecType.FUT, SecType.FOP, SecType.WAR, SecType.IOPT));

	/** The message type of the derivative query and its answer. */
	private static final int QUERY_TYPE = 5;

	private final OptionCache checkers = new OptionCache(this);

	/** The callbacks of the derivative queries sent, by symbol, until their answer comes. */
	private final Map<String, List<SelectMenuCallback>> queries = new HashMap<String, List<SelectMenuCallback>>();

	private boolean listening;

	static AppContext getApplication() {
		return AppContext.getInstance();
	}

	static Collection<SecType> getDerivativeSecTypes() {
		return DERIVATIVE_SEC_TYPES;
	}

	/** The checker of the underlying, made the first time the underlying is asked for. */
	DerivativeChecker getChecker(OptionKey underlying) {
		synchronized (checkers) {
			DerivativeChecker checker = checkers.get(underlying);
			if (checker == null) {
				checker = new DerivativeChecker(underlying);
				checkers.put(underlying, checker);
			}
			return checker;
		}
	}

	/**
	 * Asks for the derivatives of the underlying. The listener gets the repository, or the reason
	 * of the failure; the request manager keeps the loaded derivatives until it is destroyed.
	 */
	public void requestOptionParams(OptionKey underlying, DerivativeListener listener, DerivativeRequestManager manager) {
		DerivativeChecker checker = getChecker(underlying);
		manager.setOwner(checker);
		checker.addRequestManager(manager);
		getApplication().getQueue().post(new DerivativeCheckTask(this, checker, listener, underlying));
	}

	/** Sends the option params query of the underlying; the handler waits for the answer. */
	void requestOptionParams(OptionKey underlying, OptionParamsHandler handler) {
		getApplication().requestOptionChain(underlying, null, handler);
	}

	/**
	 * Sends the derivative query of the underlying given by symbol, slot and type (a ParamEntry,
	 * 6040=5); the callback waits for the answer, which names the symbol (55) and lists the
	 * derivative types it offers (6070), or tells why there is none (58).
	 */
	public void fetch(String symbol, int slot, SecType type, SelectMenuCallback callback) {
		ParamEntry query = new ParamEntry(symbol, slot, type);
		String key = query.getSymbol();
		synchronized (queries) {
			if (!listening) {
				listening = true;
				getApplication().getConnection().addHandler(QUERY_TYPE, new Handler() {
					public void handle(Message message) {
						answer(message);
					}
				});
			}
			List<SelectMenuCallback> waiting = queries.get(key);
			if (waiting == null) {
				queries.put(key, waiting = new ArrayList<SelectMenuCallback>());
			}
			waiting.add(callback);
		}
		if (!getApplication().send(query)) {
			synchronized (queries) {
				queries.get(key).remove(callback);
			}
			callback.onError(query, "Not connected");
		}
	}

	/** An answer to derivative queries: the callbacks waiting for its symbol get it. */
	void answer(Message message) {
		RepeatingGroup result = new RepeatingGroup(message.getBody());
		String error = null;
		for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
			FixField field = reader.next();
			if (field.getTag() == 58) {
				error = field.getValue();
			}
		}
		List<SelectMenuCallback> waiting;
		synchronized (queries) {
			waiting = queries.remove(SymbolInfo.normalizeSymbol(result.getKey()));
		}
		for (SelectMenuCallback callback : waiting == null ? new ArrayList<SelectMenuCallback>() : waiting) {
			if (error != null) {
				callback.onError(result.getKey(), error);
			} else {
				callback.onResult(result);
			}
		}
	}

	/** Starts the load of the underlying's derivatives with the derivative query. */
	void startLoading(OptionKey underlying) {
		fetch(underlying.getSymbol(), underlying.getSlot(), underlying.getType(), new DerivativeMenuHandler(this, underlying));
	}
}
