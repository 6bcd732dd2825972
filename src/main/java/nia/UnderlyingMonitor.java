package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.MarkPriceType;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.record.ActivityMonitorModel;

/**
 * Watches the price of one underlying for the analytics engine and keeps it in the price registry
 * under the monitor's key: live prices as they tick, the record's prices when it changes, and the
 * frozen (last session's) prices while the market data is frozen. Stopped, it has no underlying
 * and no registry.
 */
class UnderlyingMonitor {
	private final String key;
	private final Object priceSource;
	private final ActivityMonitorModel recordKey = new ActivityMonitorModel() {
		public boolean keepAliveAllowed() {
			return true;
		}
	};
	private final ObserverListener priceListener = new ObserverListener(this);
	private final AccessLevelListener accessListener = new AccessLevelListener(this);
	private NiaService service;
	private PriceRegistry priceRegistry;
	private Article underlying;
	private Object tickListener;
	private boolean active;
	private boolean subscribed;
	private boolean frozen;

	UnderlyingMonitor(String key, Object priceSource, NiaService service, PriceRegistry priceRegistry, Article underlying) {
		this.key = key;
		this.priceSource = priceSource;
		this.service = service;
		this.priceRegistry = priceRegistry;
		this.underlying = underlying;
		this.tickListener = priceListener;
	}

	/** A price the engine can value with: a number above zero. */
	static boolean isValidPrice(double price) {
		return !Double.isNaN(price) && !Double.isInfinite(price) && price > 0 && price != Double.MAX_VALUE;
	}

	/** Subscribes to the article's market data, which feeds this monitor's prices. */
	void subscribe(Article article) {
		if (article == null || priceRegistry == null) {
			return;
		}
		MarketRecord record = underlying.getRecords().getRecord(recordKey);
		record.addAccessLevelListener(accessListener);
		record.addListener(priceListener);
		AppContext.getInstance().getMarketData().getTickers().addListener(underlying, priceListener);
		if (underlying.isDerivative()) {
			priceRegistry.addFop(new ContractID(underlying.getUnderlyingConid()), this, underlying);
		}
		subscribed = true;
		active = true;
	}

	/** A live tick: registered as the underlying's real price. */
	void updatePrice(double price, String currency, long time) {
		priceRegistry.registerPrice(key, priceSource, currency, price, price, time, MarkPriceType.REAL);
	}

	/**
	 * The record's frozen state becomes the monitor's; its bid and ask are registered, as frozen
	 * prices while frozen. Forced, the prices are registered even when they are not valid.
	 */
	void applyRecord(MarketRecord record, boolean force) {
		frozen = record.isFrozen();
		double bid = record.getBid();
		double ask = record.getAsk();
		if (!force && !isValidPrice(bid) && !isValidPrice(ask)) {
			return;
		}
		priceRegistry.registerPrice(key, priceSource, underlying.getCurrency(), bid, ask, System.currentTimeMillis(),
				frozen ? MarkPriceType.FROZEN : MarkPriceType.REAL);
	}

	/** Applies the underlying's current record again, as after a change of the market data access. */
	void refresh() {
		if (underlying == null || priceRegistry == null) {
			return;
		}
		applyRecord(underlying.getRecords().getRecord(recordKey), true);
	}

	/** Asks for live data again: the record key takes the top of book instead of the frozen data. */
	void resetFrozen() {
		frozen = false;
		AppContext.getInstance().getMarketData().getDataTypes().setDataType(underlying, recordKey, MarketDataType.TOP);
	}

	/** Forgets the service, registry, underlying and tick listener: the monitor is stopped. */
	void resetState() {
		new StateResetTask(this).run();
	}

	boolean isFrozenActive() {
		return frozen && subscribed;
	}

	boolean hasSubscription() {
		return subscribed && active;
	}

	String getKey() {
		return key;
	}

	Object getPriceSource() {
		return priceSource;
	}

	Object getRecordKey() {
		return recordKey;
	}

	ObserverListener getPriceListener() {
		return priceListener;
	}

	AccessLevelListener getAccessListener() {
		return accessListener;
	}

	PriceRegistry getPriceRegistry() {
		return priceRegistry;
	}

	void setPriceRegistry(PriceRegistry priceRegistry) {
		this.priceRegistry = priceRegistry;
	}

	Article getUnderlying() {
		return underlying;
	}

	void setUnderlying(Article underlying) {
		this.underlying = underlying;
	}

	void setService(NiaService service) {
		this.service = service;
	}

	void setTickListener(Object tickListener) {
		this.tickListener = tickListener;
	}

	boolean isActive() {
		return active;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	boolean isSubscribed() {
		return subscribed;
	}

	void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
}
