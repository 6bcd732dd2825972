package jfix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.ChartUtils;

/**
 * One leg of a derivative security definition: the symbol information of the leg, with the
 * expiries, strikes, currency and market rule of each exchange group, and the option exchanges.
 */
public class DerivativeLeg extends SymbolInfo<DerivativeSecDef, GroupKey> {

	private static final int CURRENCY_TAG = 15;
	private static final int MARKET_RULE_TAG = 6031;
	private static final int STRIKES_TAG = 6997;

	private final Map<GroupKey, FieldReader> contractGroups;
	private final Set<String> optionExchanges;

	public DerivativeLeg(FieldReader reader, DerivativeSecDef secDef, Map<GroupKey, FieldReader> groups,
			Map<GroupKey, FieldReader> contractGroups, Set<String> optionExchanges) {
		super(reader, secDef, groups);
		this.contractGroups = contractGroups;
		this.optionExchanges = optionExchanges;
	}

	/** The slot of the leg in its definition. */
	public int getSlot() {
		return getLevel();
	}

	/** The definition of the leg's underlying components; null for a leg without any. */
	public BaseMessage<?, ?, ?> getUnderlyingMessage() {
		return null;
	}

	/** The expiries of each exchange group; null when the definition has none. */
	public Map<GroupKey, List<ExpiryPair>> getExpiries() {
		return getExpiryMap();
	}

	/** The currency of each exchange group; null when the definition has no groups. */
	public Map<GroupKey, String> getCurrencies() {
		return valuesOf(CURRENCY_TAG);
	}

	/** The market rule id of each exchange group; null when the definition has no groups. */
	public Map<GroupKey, String> getMarketRuleIds() {
		return valuesOf(MARKET_RULE_TAG);
	}

	/** The strikes of each exchange group; null when the definition has no groups. */
	public Map<GroupKey, List<Double>> getStrikes() {
		if (contractGroups == null) {
			return null;
		}
		Map<GroupKey, List<Double>> map = new HashMap<GroupKey, List<Double>>();
		for (Map.Entry<GroupKey, FieldReader> e : contractGroups.entrySet()) {
			List<Double> strikes = new ArrayList<Double>();
			String text = e.getValue().getString(STRIKES_TAG);
			if (ChartUtils.isNotEmpty(text)) {
				for (String s : ChartUtils.split(text, ";")) {
					try {
						strikes.add(Double.valueOf(s.trim()));
					} catch (NumberFormatException ex) {
						// not a strike: skipped
					}
				}
			}
			map.put(e.getKey(), strikes);
		}
		return map;
	}

	/** The exchanges the options of the leg trade on. */
	public Set<String> getOptionExchanges() {
		return optionExchanges;
	}

	private Map<GroupKey, String> valuesOf(int tag) {
		if (contractGroups == null) {
			return null;
		}
		Map<GroupKey, String> map = new HashMap<GroupKey, String>();
		for (Map.Entry<GroupKey, FieldReader> e : contractGroups.entrySet()) {
			map.put(e.getKey(), e.getValue().getString(tag));
		}
		return map;
	}
}
