package feature.derivatives;

import jattrib.attribs.holder.ExchangeHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import jclient.selectmenu.SelectMenuCallback;

import jfix.DerivativeLeg;
import jfix.DerivativeSecDef;
import jfix.ExchangeUtils;
import jfix.ExpiryPair;
import jfix.ExpiryPair.ExpiryType;
import jfix.GroupKey;
import jfix.OptionRight;

import jmarketrules.MarketRule;

import jutils.ChartUtils;
import jutils.Message;

import optionmodel.Expiry;

/**
 * Callback for the option params query, builds the derivative contracts of an underlying.
 * 
 */
public class OptionParamsHandler implements SelectMenuCallback {

	private final OptionKey underlying;
	private final DerivativesLoader collector;

	OptionParamsHandler(final OptionKey underlying, final DerivativesLoader collector) {
		this.underlying = underlying;
		this.collector = collector;
	}

	/**
	 * Processes the returned option params.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Message selected) {
		/* Cast the result to the effective response. */
		DerivativeSecDef params = (DerivativeSecDef) selected;

		// Any exception while walking the legs, including a failed cast of an underlying message,
		// is logged and reported as a single failure. Contracts that earlier legs already handed
		// to the collector stay there.
		try {

        /* Process the security definitions. */
			for (final DerivativeLeg leg : params.getLegs()) {
	
				/* Legs with underlying components are searched for the requested underlying. */
				if (leg.getUnderlyingMessage() != null) {
					for (final DerivativeLeg component : ((DerivativeSecDef) leg.getUnderlyingMessage()).getLegs()) {
						// A component matches on either the slot or the symbol, so more than one
						// component of the same leg can be collected.
						if ((component.getSlot() == underlying.getSlot())	|| (ChartUtils.isEqual(underlying.getSymbol(), component.getSymbol())))
							collectExpiries(component, params.getRuleMap());
					}
				}

				/* Other legs are used directly. */
				else
					collectExpiries(leg, params.getRuleMap());
			}
		} catch (Exception e) {
			ChartUtils.err(e);
			collector.onError("Failed to parse option params");
		}
	}

	/**
	 * Invoked if the option params query failed.
	 */
	@Override
	public void onError(Object selIds, String reason) {
		// The reason is logged and then passed on unchanged to the collector.
		ChartUtils.log("option params query failed %s", new Object[] { reason });
		
		collector.onError(reason);
	}
	
	/**
	 * Runs once for each leg used. Each call hands its own set to the collector. The set is empty
	 * when the leg is null, the underlying type does not support options, or some per exchange
	 * data is missing.
	 */
	private void collectExpiries(DerivativeLeg leg, Map<String, MarketRule> marketRules) {
		
		// The TreeSet keeps contracts sorted and drops any that compare as equal.
		SortedSet<DerivativeContract> contracts = new TreeSet<DerivativeContract>();

		if (leg != null) {

			if (underlying.getType().supportsOptions()) {
				/*
				 * Per exchange data of the leg.
				 */
				Map<GroupKey, List<ExpiryPair>> expiries = leg.getExpiries();
				// rules holds the currencies from getCurrencies, and multiplier holds the market
				// rule ids from getMarketRuleIds.
				Map<GroupKey, String> rules = leg.getCurrencies();
				Map<GroupKey, String> multiplier = leg.getMarketRuleIds();
				Map<GroupKey, List<Double>> strikes = leg.getStrikes();
				Set<String> haltOptionExchanges = leg.getOptionExchanges();

				// All four maps are checked before giving up, so every missing one gets its own
				// warning.
				boolean valid = true;
				if (expiries == null) {
					ChartUtils.warn("Missing per exchange dates for %s", new Object[] { underlying.toString() });
					valid = false;
				}
				if (multiplier == null) {
					ChartUtils.warn("Missing per exchange market rule for %s", new Object[] { underlying.toString() });
					valid = false;
				}
				if (rules == null) {
					ChartUtils.warn("Missing per exchange currencies for %s", new Object[] { underlying.toString() });
					valid = false;
				}
				if (strikes == null) {
					ChartUtils.warn("Missing per exchange strikes for %s", new Object[] { underlying.toString() });
					valid = false;
				}

				/* Only build contracts if all per exchange data is present. */
				if (valid) {

					/* Cache of already converted expiries. */
					final Map<Object, Expiry> converted = new HashMap<Object, Expiry>();
					
					for (Map.Entry<GroupKey, List<ExpiryPair>> entry : expiries.entrySet()) {

						GroupKey group = entry.getKey();
						List<ExpiryPair> allDates = entry.getValue();
						// A group may have no strikes; addOptions then adds nothing for it.
						List<Double> strikePrices = strikes.get(group);

						List<Expiry> regularTrading = new ArrayList<Expiry>();
						List<Expiry> relevantDates = new ArrayList<Expiry>();

						for (ExpiryPair date : allDates) {

							Expiry converted1 = converted.get(date.getExpiry());
							if (converted1 == null && !converted.containsKey(date))
								converted.put(date.getExpiry(), converted1 = DerivativeContract.toExpiry(date.getExpiry()));

							/* Sort the dates into regular and non-regular ones. */
							if (date.getExpiryType() == ExpiryType.REGULAR) {
								// Regular and non-regular dates are kept apart so each contract
								// carries its ExpiryType.
								regularTrading.add(converted1);
							} else relevantDates.add(converted1);
						}

						/* Get the currency for this exchange. */
						String exchange = rules.get(group);

						/* Derive the appropriate market rule identifier. */
						MarketRule rule = marketRules.get(multiplier.get(group));

						/* Process the call & put options. */
						if (ExchangeHolder.isKnown(group.getExchange()) == true) {
							/* Produce the basic list of options. */
							if ((ExchangeUtils.isExcluded(group.getExchange()) == false)) {
								// The value taken from rules is passed on as the currency of every
								// contract in this group.
								addOptions(contracts, group, strikePrices, regularTrading, relevantDates, exchange, rule);

								/* Generate for all relevant sub groups. */
								if ((ExchangeUtils.hasSubExchanges(group.getExchange()) == true) && (haltOptionExchanges != null)) {
									// Each known exchange in the leg's option exchange set gets
									// the same strikes, dates, currency and rule, under the group
									// with that exchange.
									for (String subExchange : haltOptionExchanges) {
										if (ExchangeHolder.isKnown(subExchange) == false)
											continue;

										if ((ExchangeUtils.isExcluded(subExchange) == true))
											continue;

										/* Add sub-group options. */
										addOptions(contracts, group.withExchange(subExchange), strikePrices, regularTrading, relevantDates, exchange,	rule);
									}
								}
							}
						}
					}
				}
			}
		}

		// Called even when nothing was built, so the collector always gets a result for this leg.
		collector.onContracts(contracts);
	}
	
	/**
	 * Each date and strike yields one call and one put. For example, 3 regular dates, 2
	 * non-regular dates and 10 strikes give (3 + 2) × 10 × 2 = 100 contracts before duplicates are
	 * dropped.
	 */
	protected void addOptions(final SortedSet<DerivativeContract> availableOptions, final GroupKey group, final List<Double> strikePrices,
			final List<Expiry> regularTrading, final List<Expiry> relevantDates, final String exchange, final MarketRule rule) {
		// Both null and empty strike lists add nothing.
		if (strikePrices == null)
			return;

    /* First populate only the regular dates. */
		for (Expiry date : regularTrading) {
			for (Double strikePrice : strikePrices) {
				/* Create a call and a put. */
				availableOptions.add(new DerivativeContract(underlying, group, date, ExpiryType.REGULAR, strikePrice, OptionRight.CALL,
						exchange, rule));
				availableOptions.add(new DerivativeContract(underlying, group, date, ExpiryType.REGULAR, strikePrice, OptionRight.PUT,
						exchange, rule));
			}
		}

    /* Now populate only the non-regular dates. */
		for (Expiry date : relevantDates) {
			for (Double strikePrice : strikePrices) {
				/* Create a call and a put. */
				availableOptions.add(new DerivativeContract(underlying, group, date, ExpiryType.NON_REGULAR, strikePrice, OptionRight.CALL,
						exchange, rule));
				availableOptions.add(new DerivativeContract(underlying, group, date, ExpiryType.NON_REGULAR, strikePrice, OptionRight.PUT,
						exchange, rule));
			}
		}
	}
	

}
