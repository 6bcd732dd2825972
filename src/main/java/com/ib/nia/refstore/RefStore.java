package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendIf;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.model.data.ExpirationKey;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.data.VolCurveData;
import com.ib.nia.model.task.ServiceDataFactory;
import com.ib.nia.service.ContractService;
import com.ib.nia.service.Service;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reference data of the engine: the reference store's dividends and rates, and one table a
 * kind for the rest (contracts, quotes, volatilities, channels, underlyings, the rates in use).
 */
public class RefStore extends ReferenceStore implements ContractStore {

	private final RefRelations relations = new RefRelations();

	private final BasketStore basketStore = new BasketStore(this);

	private final Map<ContractID, Set<Service>> services = new ConcurrentHashMap<ContractID, Set<Service>>();

	private final Map<RefDataType, RefTable> tables = new EnumMap<RefDataType, RefTable>(RefDataType.class);

	public synchronized RefTable getTable(RefDataType type) {
		RefTable table = tables.get(type);
		if (table == null) {
			table = new RefTable();
			tables.put(type, table);
		}
		return table;
	}

	/** Also keeps, by currency, the rate now in use: that of the source the currency is taken from. */
	@Override
	public void putInterestRate(InterestRate rate, RefSource source) {
		super.putInterestRate(rate, source);
		keepRateInUse(rate.getCurrency());
	}

	@Override
	public void setInterestSource(Currency currency, RefSource source) {
		super.setInterestSource(currency, source);
		keepRateInUse(currency);
	}

	private void keepRateInUse(Currency currency) {
		InterestRate inUse = getInterestRate(currency);
		if (inUse == null) {
			getTable(RefDataType.INTEREST_RATES).remove(currency);
		} else {
			getTable(RefDataType.INTEREST_RATES).put(currency, inUse);
		}
	}

	/** The currency's rate from the source it is taken from; null when that source has none. */
	public InterestRate getInterestRate(Currency currency) {
		return getInterestRates(getInterestSource(currency)).getRate(currency);
	}

	public void setInterestChannel(Currency currency, Channel channel) {
		setInterestSource(currency, channel.getSource());
	}

	public void setDividendChannel(ContractID conid, Channel channel) {
		setDividendSource(conid, channel.getSource());
	}

	/** The contract's dividends from the source they are taken from; null when there are none. */
	public DividendIf getDividends(ContractID conid) {
		return getDividend(conid);
	}

	/** Keeps the underlying of the generic contract; null takes it away. */
	public void setUnderlying(ContractID genericConid, ContractID underlyingConid) {
		RefTable table = getTable(RefDataType.UNDERLYINGS);
		if (underlyingConid == null) {
			table.remove(genericConid);
		} else {
			table.put(genericConid, underlyingConid);
		}
	}

	/** The contract of the id that the engine knows; null when it knows none. */
	@Override
	public Contract getContract(ContractID conid) {
		return (Contract) getTable(RefDataType.CONTRACTS).find(conid);
	}

	public void putContract(Contract contract) {
		getTable(RefDataType.CONTRACTS).put(contract.getConid(), contract);
	}

	/** Keeps the contract's newest volatility from the volatility server. */
	public void setVolatility(Contract contract, ModelVolatility volatility) {
		getTable(RefDataType.VOLATILITIES).put(contract.getConid(), volatility);
	}

	public RefRelations getRelations() {
		return relations;
	}

	/** Whether the engine takes the contract's quotes: it does for every contract it knows. */
	public boolean isSubscribed(ContractID conid, Channel channel) {
		return getContract(conid) != null;
	}

	/** The channel the contract's prices are taken from: the live one unless switched. */
	public Channel getPriceChannel(ContractID conid) {
		Channel channel = (Channel) getTable(RefDataType.PRICE_CHANNELS).find(conid);
		return channel == null ? Channel.LIVE : channel;
	}

	/** Keeps the quote when it came through the contract's price channel. */
	public void updateQuote(Quote quote, Channel channel) {
		if (channel.equals(getPriceChannel(quote.getConid()))) {
			getTable(RefDataType.QUOTES).put(quote.getConid(), quote);
		}
	}

	/** The contract's last quote from its price channel; null while none came. */
	public Quote getQuote(ContractID conid) {
		return (Quote) getTable(RefDataType.QUOTES).find(conid);
	}

	/** A leg of the basket was quoted: the basket's kept quote is stale until its next one. */
	public void updateBasketPrice(ContractID basketConid) {
		getTable(RefDataType.QUOTES).remove(basketConid);
	}

	public void setPriceChannel(ContractID conid, Channel channel) {
		getTable(RefDataType.PRICE_CHANNELS).put(conid, channel);
	}

	/** The expiration's volatility curve is taken from the channel now. */
	public void setVolCurveChannel(ExpirationKey expiration, Channel channel) {
		getTable(RefDataType.VOL_CURVE_CHANNELS).put(expiration, channel);
	}

	/** The expiration's volatility curve; null when none came. */
	public VolCurveData getVolCurve(ExpirationKey expiration) {
		return (VolCurveData) getTable(RefDataType.VOL_CURVES).find(expiration);
	}

	public BasketStore getBasketStore() {
		return basketStore;
	}

	/** The stored basket of the id is valued afresh: its kept quote is stale, and a quote of a leg reprices it. */
	public void resetBasket(ContractID basketConid) {
		updateBasketPrice(basketConid);
		BasketContract basket = basketStore.getBasket(basketConid);
		if (basket != null) {
			for (BasketContract.SecLeg leg : basket.getSecurityLegs()) {
				relations.getBasketRelations().addBasket(leg.getConid(), basket);
			}
		}
	}

	/** The replaced basket is no longer repriced by its legs' quotes. */
	public void releaseBasket(BasketContract basket) {
		for (BasketContract.SecLeg leg : basket.getSecurityLegs()) {
			relations.getBasketRelations().removeBasket(leg.getConid(), basket);
		}
	}

	public void addService(ContractID conid, Service service) {
		services.compute(conid, (k, set) -> {
			Set<Service> kept = set == null ? ConcurrentHashMap.<Service>newKeySet() : set;
			kept.add(service);
			return kept;
		});
	}

	public void removeService(ContractID conid, Service service) {
		services.computeIfPresent(conid, (k, set) -> set.remove(service) && set.isEmpty() ? null : set);
	}

	public boolean hasServices(ContractID conid) {
		return services.containsKey(conid);
	}

	public Set<Service> getServices(ContractID conid) {
		Set<Service> set = services.get(conid);
		return set == null ? Collections.<Service>emptySet() : set;
	}

	/** Hands a contract service of the basket the basket's values as they stand now. */
	public void notifyBasket(BasketContract basket, Service service) {
		if (service instanceof ContractService) {
			ContractService contractService = (ContractService) service;
			contractService.update(contractService.getOwner(), ServiceDataFactory.create(basket.getConid()));
		}
	}
}
