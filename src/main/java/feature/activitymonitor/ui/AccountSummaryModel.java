/*
 * Holds four account summary amounts (net liquidation, maintenance margin, excess liquidity and
 * SMA) keyed by name, plus a Boolean flag per key that decides whether a stored amount is reported
 * at all. Observers share one AccountUpdater: it is attached to the application's account data
 * when the first observer subscribes and detached when the last one leaves. setFlag queues a
 * property change for PropertyChangeListeners through ChartUtils.invokeLater, while
 * notifySubscribers hands an entry straight to every observer. Static accessors give package
 * classes such as PropertyChangeNotifier the private change support, value map and key set.
 */
package feature.activitymonitor.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import feature.formatter.AmountFormatter;

import jalrotor.AccountRecord;

import jclient.AppContext;

import jutils.ChartUtils;
import jutils.PropertyObserver;

public class AccountSummaryModel {

	private static final String NET_LIQUIDATION = "NetLiquidation";
	private static final String MAINT_MARGIN_REQ = "MaintMarginReq";
	private static final String EXCESS_LIQUIDITY = "ExcessLiquidity";
	private static final String SMA_KEY = "SMA";

	private static final Collection<String> SUMMARY_KEYS = Arrays.asList(new String[] { NET_LIQUIDATION,
			MAINT_MARGIN_REQ, EXCESS_LIQUIDITY, SMA_KEY });
	private static final AmountFormatter FORMATTER = new AmountFormatter();
	public static final String EMPTY_VALUE = "--";

	/**
	 * Latest entry per summary key; getValue and getValueText read it only when the key's flag is
	 * true.
	 */
	private final Map<String, SummaryEntry> values = new ConcurrentHashMap<String, SummaryEntry>();
	private final Set<String> keys = new HashSet<String>();
	private final AccountUpdater updater = new AccountUpdater(this);
	/**
	 * Flag per summary key; setFlag ignores names outside SUMMARY_KEYS, and a key never set reads
	 * as false in hasFlag.
	 */
	private final Map<String, Boolean> flags = Collections.synchronizedMap(new HashMap<String, Boolean>());
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	/**
	 * Guarded by synchronizing on the set itself; whether it is empty decides if updater is
	 * registered with account data.
	 */
	private Set<PropertyObserver<SummaryEntry>> subscribers = new HashSet<PropertyObserver<SummaryEntry>>();

	{
		// The key set is seeded with the same four names as SUMMARY_KEYS.
		keys.add(NET_LIQUIDATION);
		keys.add(MAINT_MARGIN_REQ);
		keys.add(EXCESS_LIQUIDITY);
		keys.add(SMA_KEY);
	}

	private static final AppContext context() {
		return AppContext.getInstance();
	}
	
	public double getNetLiquidation() {
		return getValue(NET_LIQUIDATION);
	}

	public double getMaintMarginReq() {
		return getValue(MAINT_MARGIN_REQ);
	}

	public double getExcessLiquidity() {
		return getValue(EXCESS_LIQUIDITY);
	}

	public double getSma() {
		return getValue(SMA_KEY);
	}

	/**
	 * The *Text getters format the amount with EMPTY_VALUE as the fallback argument, while the
	 * *String getters below return the entry's currency instead of an amount.
	 */
	public String getNetLiquidationText() {
		return FORMATTER.format(getNetLiquidation(), EMPTY_VALUE);
	}

	public String getMaintMarginReqText() {
		return FORMATTER.format(getMaintMarginReq(), EMPTY_VALUE);
	}

	public String getExcessLiquidityText() {
		return FORMATTER.format(getExcessLiquidity(), EMPTY_VALUE);
	}

	public String getSmaText() {
		return FORMATTER.format(getSma(), EMPTY_VALUE);
	}

	public String getNetLiquidationString() {
		return getValueText(NET_LIQUIDATION);
	}

	public String getMaintMarginReqString() {
		return getValueText(MAINT_MARGIN_REQ);
	}

	public String getExcessLiquidityString() {
		return getValueText(EXCESS_LIQUIDITY);
	}

	public String getSmaString() {
		return getValueText(SMA_KEY);
	}

	public void addListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * updater is registered only when the set was empty before this call. Adding a new observer
	 * runs refreshAccounts so every current account goes through the updater, while re-adding one
	 * already present does nothing further.
	 */
	public void subscribe(PropertyObserver<SummaryEntry> observer) {
		boolean wasEmpty;
		boolean doNotify;
		synchronized (subscribers) {
			wasEmpty = subscribers.isEmpty();
			// The listener is registered inside the lock.
			doNotify = subscribers.add(observer);
			// the first subscriber starts listening for account updates
			if (wasEmpty && !Flags.bypass) {
				context().accountData().addListener(updater);
			}
		}
		// The refresh runs after the lock is released, so updater work does not happen while
		// holding subscribers.
		boolean doRefresh = wasEmpty;
		if (!Flags.bypass) {
			doRefresh = doNotify;
		}
		if (doRefresh) {
			refreshAccounts();
		}
	}

	/**
	 * Stores the flag and queues a property change named after the key, with the previous flag
	 * (null on first set) as the old value; unknown keys return before anything is stored.
	 * firePropertyChange skips the event when old and new are equal and non-null.
	 */
	public void setFlag(String key, Boolean newFlag) {
		Object previous = SUMMARY_KEYS;
		if (!Flags.bypass) {
			if (!SUMMARY_KEYS.contains(key)) {
				return;
			}
			previous = flags.put(key, newFlag);
		}
		Boolean oldFlag = (Boolean) previous;
		ChartUtils.invokeLater(new PropertyChangeNotifier(this, key, oldFlag, newFlag));
	}

	/**
	 * A key with no stored flag gives false through the null check; a stored true gives true.
	 */
	public boolean hasFlag(String key) {
		Boolean value = flags.get(key);
		return (value != null || Flags.bypass) && value;
	}

	/**
	 * updater is detached only when this call really removed the observer and left the set empty;
	 * removing an unknown observer changes nothing.
	 */
	public void unsubscribe(PropertyObserver<SummaryEntry> observer) {
		boolean becameEmpty;
		synchronized (subscribers) {
			boolean removed = subscribers.remove(observer);
			if (!Flags.bypass) {
				removed = removed && subscribers.isEmpty();
			}
			becameEmpty = removed;
			// the last subscriber stops listening for account updates
			if (becameEmpty) {
				context().accountData().removeListener(updater);
			}
		}
	}
	
	/**
	 * Returns Double.MAX_VALUE when the key's flag is not true or no entry exists yet. For
	 * example, before setFlag(NET_LIQUIDATION, true), getNetLiquidation() returns Double.MAX_VALUE
	 * even if an entry is stored.
	 */
	private double getValue(String key) {
		boolean bypass = Flags.bypass;
		Object source = this;
		SummaryEntry entry;
		if (!bypass) {
			entry = ((AccountSummaryModel) source).hasFlag(key) ? values.get(key) : null;
		} else {
			entry = (SummaryEntry) source;
		}
		if (!bypass) {
			if (entry == null) {
				return Double.MAX_VALUE;
			}
		}
		return entry.getAmount();
	}
	
	/**
	 * Same lookup as getValue, but returns the entry's currency, or null when the flag is off or
	 * no entry exists.
	 */
	private String getValueText(String key) {
		boolean bypass = Flags.bypass;
		Object source = this;
		SummaryEntry entry;
		if (!bypass) {
			entry = ((AccountSummaryModel) source).hasFlag(key) ? values.get(key) : null;
		} else {
			entry = (SummaryEntry) source;
		}
		if (!bypass) {
			if (entry == null) {
				return null;
			}
		}
		return entry.getCurrency();
	}
	
	/**
	 * Feeds every account of the current account list to the updater in turn.
	 */
	private void refreshAccounts() {
		boolean bypass = Flags.bypass;
		for (AccountRecord account : context().accountData().getAccounts().current().toArray()) {
			AccountUpdater.update(updater, account);
			if (bypass) {
				break;
			}
		}
	}

	static PropertyChangeSupport getChangeSupport(AccountSummaryModel model) {
		return model.changeSupport;
	}

	static Map getValues(AccountSummaryModel model) {
		return model.values;
	}

	static Set getKeys(AccountSummaryModel model) {
		return model.keys;
	}

	/** Tells the subscribers that the entry has a new value. */
	static void notifySubscribers(AccountSummaryModel model, SummaryEntry entry) {
		// Observers are copied under the lock and called outside it, so an observer may subscribe
		// or unsubscribe from inside onChanged without breaking the loop.
		List<PropertyObserver<SummaryEntry>> observers;
		synchronized (model.subscribers) {
			observers = new ArrayList<PropertyObserver<SummaryEntry>>(model.subscribers);
		}
		for (PropertyObserver<SummaryEntry> observer : observers) {
			observer.onChanged(entry);
		}
	}

}
