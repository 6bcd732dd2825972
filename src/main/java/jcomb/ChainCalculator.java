package jcomb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jalrotor.models.ResultCallback;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import elrelin.SecurityDefinition;
import elrelin.TickerEntry;
import elrelin.TickerList;

import jutils.ClientCalendar;

import optionmodel.Expiry;

import feature.derivatives.DerivativeContract;
import feature.derivatives.DerivativeRepository;
import feature.derivatives.ExpiryRange;
import feature.derivatives.OptionKey;
import feature.derivatives.StrikeRange;

import trader.option.data.OptionDataListener;

/**
 * The option chain of an underlying over the derivatives that a repository loaded: the contracts
 * of the chain's derivative type, the values of their fields, and the definitions or strikes of the
 * contracts that match a selection.
 */
public class ChainCalculator implements OptionChain {
	private final DerivativeRepository repository;
	private final SecType derivativeType;
	private final Article underlying;
	private final OptionKey key;

	public ChainCalculator(DerivativeRepository repository, SecType derivativeType, Article underlying, OptionKey key) {
		this.repository = repository;
		this.derivativeType = derivativeType;
		this.underlying = underlying;
		this.key = key;
	}

	public Article getUnderlying() {
		return underlying;
	}

	public OptionKey getKey() {
		return key;
	}

	/** The contracts of the derivative type; all the repository holds when the type is the default. */
	@Override
	public Collection<DerivativeContract> getContracts() {
		if (derivativeType == null || derivativeType == SecType.DEFAULT) {
			return repository.getAllDerivatives();
		}
		return repository.getDerivatives(derivativeType);
	}

	@Override
	public String[] getMultipliers() {
		final Map<String, Integer> counts = new HashMap<String, Integer>();
		for (Object value : getValues(ChainField.MULTIPLIER)) {
			counts.put((String) value, Integer.valueOf(0));
		}
		for (DerivativeContract c : getContracts()) {
			Integer n = counts.get(c.getMultiplier());
			if (n != null) {
				counts.put(c.getMultiplier(), Integer.valueOf(n.intValue() + 1));
			}
		}
		List<String> multipliers = new ArrayList<String>(counts.keySet());
		Collections.sort(multipliers, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return counts.get(b).intValue() - counts.get(a).intValue();
			}
		});
		return multipliers.toArray(new String[multipliers.size()]);
	}

	@Override
	public Object[] getValues(ChainField field) {
		Set<Object> values = new LinkedHashSet<Object>();
		for (DerivativeContract c : getContracts()) {
			Object value = valueOf(c, field);
			if (value != null && !"".equals(value)) {
				values.add(value);
			}
		}
		return values.toArray(new Object[values.size()]);
	}

	private static Object valueOf(DerivativeContract c, ChainField field) {
		switch (field) {
		case STRIKES:
			return Double.valueOf(c.getStrike());
		case EXPIRIES:
			return c.getExpiry() == null ? null : c.getExpiry().format();
		case EXCHANGE:
			return c.getExchange();
		case MULTIPLIER:
			return c.getMultiplier();
		default:
			return c.getTradingClass();
		}
	}

	/**
	 * The contracts on one of the exchanges, of one of the expiries (yyyyMMdd), strikes, trading
	 * classes and multipliers; a null array does not select. Expired contracts count only with
	 * includeExpired, and the extra entries of composite contracts only with includeNonPrimary.
	 */
	List<DerivativeContract> select(String[] exchanges, String[] expiries, String[] strikes, String[] tradingClasses,
			String[] multipliers, boolean includeExpired, boolean includeNonPrimary) {
		String today = ClientCalendar.today().toDateString();
		List<DerivativeContract> selected = new ArrayList<DerivativeContract>();
		for (DerivativeContract c : getContracts()) {
			String expiry = c.getExpiry() == null ? "" : c.getExpiry().format();
			if (!includeExpired && expiry.length() > 0 && expiry.compareTo(today) < 0) {
				continue;
			}
			if (!includeNonPrimary && !c.isPrimary()) {
				continue;
			}
			if (in(exchanges, c.getExchange()) && in(expiries, expiry) && in(tradingClasses, c.getTradingClass())
					&& in(multipliers, c.getMultiplier()) && hasStrike(strikes, c.getStrike())) {
				selected.add(c);
			}
		}
		return selected;
	}

	private static boolean hasStrike(String[] strikes, double strike) {
		if (strikes == null) {
			return true;
		}
		for (String s : strikes) {
			if (Double.parseDouble(s) == strike) {
				return true;
			}
		}
		return false;
	}

	private static boolean in(String[] values, String value) {
		return values == null || Arrays.asList(values).contains(value);
	}

	/**
	 * Looks up the definitions of the selected contracts; the listener gets them, or null when
	 * nothing matches.
	 */
	public void requestDefinitions(String[] exchanges, String[] expiries, String[] strikes, String[] tradingClasses,
			String[] multipliers, boolean includeExpired, boolean includeNonPrimary, final OptionDataListener listener) {
		List<DerivativeContract> selected = select(exchanges, expiries, strikes, tradingClasses, multipliers, includeExpired,
				includeNonPrimary);
		if (selected.isEmpty()) {
			listener.onContractsReceived(null);
			return;
		}
		Expiry[] dates = new Expiry[selected.size()];
		for (int i = 0; i < dates.length; i++) {
			dates[i] = selected.get(i).getExpiry();
		}
		repository.addDerivatives(selected, selected.get(0).getSecType(), ExpiryRange.rangeOf(dates), StrikeRange.ALL,
				new ResultCallback<TickerList>() {
					@Override
					public void execute(TickerList tickers) {
						listener.onContractsReceived(toDefinitions(tickers));
					}
				});
	}

	/** The definitions of the tickers, whose articles are registered so that their conids find them. */
	static SecurityDefinition[] toDefinitions(TickerList tickers) {
		if (tickers == null) {
			return null;
		}
		List<SecurityDefinition> definitions = new ArrayList<SecurityDefinition>();
		for (TickerEntry entry : tickers) {
			AppContext.getInstance().getArticles().fromSecDef(entry);
			definitions.add(new SecurityDefinition(entry.getConid(), 0, entry.getSecType(), entry.getExpiry(),
					entry.getStrike(), entry.getSymbol()));
		}
		return definitions.toArray(new SecurityDefinition[definitions.size()]);
	}

	/** The strikes of the contracts on the exchanges, of the expiries and multipliers, ascending. */
	public void requestStrikes(String[] exchanges, String[] expiries, String[] multipliers, ChainCallback callback) {
		Set<Double> strikes = new TreeSet<Double>();
		for (DerivativeContract c : select(exchanges, expiries, null, null, multipliers, false, false)) {
			strikes.add(Double.valueOf(c.getStrike()));
		}
		double[] values = new double[strikes.size()];
		int i = 0;
		for (Double strike : strikes) {
			values[i++] = strike.doubleValue();
		}
		callback.onStrikes(values);
	}
}
