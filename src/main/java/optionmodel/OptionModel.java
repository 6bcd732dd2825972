package optionmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.util.Destroyable;
import com.ib.nia.service.NiaService;

/**
 * Stand-in for the option model service of the risk engine (the engine itself is not part of this
 * program). It keeps the model requests and their listeners, and the interest rate points by
 * currency that the engine would deliver; without the engine no model values arrive, and a model
 * computes its values from its contract's market data.
 * A listener subclass is made for one model result and told of its updates through
 * {@link #onUpdate(OptionModelData)} until it is destroyed.
 */
public class OptionModel implements PricingModel, Destroyable {

	/** Volatilities are kept in percent; the scaled display shows fractions. */
	public static final double SCALE = 100.0;

	/** From a delivered volatility (percent) to a fraction. */
	public static final double VOLATILITY_FACTOR = 1 / SCALE;

	private static volatile OptionModel instance;

	private final Object source;
	private final Map<Object, Object> requests = new LinkedHashMap<Object, Object>();
	private final Map<Object, EquityOptionModel.CalculationMode> subscribers = new LinkedHashMap<Object, EquityOptionModel.CalculationMode>();
	private final Map<String, List<RatePoint>> rates = new LinkedHashMap<String, List<RatePoint>>();
	private volatile boolean destroyed;
	private volatile OptionModelData latest;

	/** The service, made once for the client with the engine's gateways; it becomes the instance. */
	public OptionModel(Object niaGateway, Object jalvaTra, NiaService service) {
		this.source = service;
		instance = this;
	}

	/** A listener of the given model result. */
	protected OptionModel(Object modelResult) {
		this.source = modelResult;
	}

	public static OptionModel getInstance() {
		return instance;
	}

	/** Whether the service has been made. */
	public static boolean isActive() {
		return instance != null;
	}

	/**
	 * Asks for the models of the contracts; the listener is told as they arrive. A ModelCallback is
	 * handed the model of the contracts at once; its values come as the engine delivers them.
	 */
	public synchronized void requestModel(Object contracts, Object listener, boolean subscribe) {
		requests.put(listener, contracts);
		if (listener instanceof jclient.ModelCallback) {
			((jclient.ModelCallback) listener).onModelResolved(new OptionModel(contracts));
		}
	}

	/** Asks again for the models the listener requested. */
	public synchronized void refresh(Object listener) {
		Object contracts = requests.get(listener);
		if (contracts != null) {
			requests.put(listener, contracts);
		}
	}

	@Override
	public synchronized void subscribe(Object listener, EquityOptionModel.CalculationMode mode) {
		subscribers.put(listener, mode);
	}

	@Override
	public synchronized void unsubscribe(Object listener) {
		subscribers.remove(listener);
	}

	public synchronized void setRates(String currency, List<RatePoint> points) {
		rates.put(currency, new ArrayList<RatePoint>(points));
	}

	/** The interest rate points of the currency; none while the engine has delivered none. */
	public synchronized List<RatePoint> getRates(String currency) {
		List<RatePoint> points = rates.get(currency);
		return points == null ? Collections.<RatePoint> emptyList() : new ArrayList<RatePoint>(points);
	}

	/** A new value of the model result. */
	public void onUpdate(OptionModelData data) {
		latest = data;
	}

	/**
	 * The last values delivered to the model; while none came, those of its contract's market record,
	 * whatever the type and mode: its last price and implied volatility (tick 106); null while it has
	 * neither.
	 */
	@Override
	public Object compute(jccp.MarketDataType type, EquityOptionModel.CalculationMode mode) {
		if (latest != null || !(source instanceof jclient.Article)) {
			return latest;
		}
		jclient.MarketRecord record = ((jclient.Article) source).getMarketRecord();
		String volatility = record.getTickValue(torlerel.TickType.MID_POINT_IV);
		return volatility == null || !jclient.MarketRecord.isValid(record.getLast()) ? null
				: "last " + jclient.MarketRecord.format(record.getLast()) + ", implied volatility " + volatility + "%";
	}

	/** Stops telling this listener of updates. */
	public void destroy() {
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public String toString() {
		return "OptionModel(" + source + ")";
	}
}
