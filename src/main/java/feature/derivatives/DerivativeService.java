package feature.derivatives;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import jclient.AppContext;
import jclient.selectmenu.SelectMenuCallback;

import jfix.SecType;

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

	private final OptionCache checkers = new OptionCache(this);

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
	 * Sends the derivative query of the underlying given by symbol, slot and type; the callback
	 * waits for the answer.
	 */
	public void fetch(String symbol, int slot, SecType type, SelectMenuCallback callback) {
		getApplication().requestOptionChain(OptionKey.intern(slot, symbol, type, ""), type, callback);
	}

	/** Starts the load of the underlying's derivatives with the derivative query. */
	void startLoading(OptionKey underlying) {
		fetch(underlying.getSymbol(), underlying.getSlot(), underlying.getType(), new DerivativeMenuHandler(this, underlying));
	}
}
