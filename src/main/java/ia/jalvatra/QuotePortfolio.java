package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A portfolio as the engine quotes it: its base currency and its cash by currency.
 */
public class QuotePortfolio {

	private final String name;
	private final Currency baseCurrency;
	private final Map<Currency, Double> cashBalances = new ConcurrentHashMap<Currency, Double>();

	QuotePortfolio(String name, Currency baseCurrency) {
		this.name = name;
		this.baseCurrency = baseCurrency;
	}

	public String getName() {
		return name;
	}

	public Currency getBaseCurrency() {
		return baseCurrency;
	}

	/** The cash held by currency. */
	public Map<Currency, Double> getCashBalances() {
		return cashBalances;
	}
}
