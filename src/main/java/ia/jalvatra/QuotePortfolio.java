package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A portfolio as the engine quotes it: its base currency and its cash by currency.
 */
public class QuotePortfolio {

	private final Currency baseCurrency;
	private final Map<Currency, Double> cashBalances = new ConcurrentHashMap<Currency, Double>();

	QuotePortfolio(Currency baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public Currency getBaseCurrency() {
		return baseCurrency;
	}

	/** The cash held by currency. */
	public Map<Currency, Double> getCashBalances() {
		return cashBalances;
	}
}
