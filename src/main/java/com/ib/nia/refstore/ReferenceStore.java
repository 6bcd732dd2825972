package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendIf;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestId;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.histdb.HistDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's reference data: the dividends and interest rates of each source, the source that
 * each contract's dividends and each currency's rate are taken from (the live feed unless set),
 * and the interest rate each contract is valued with. The save methods write the current tables
 * to the history database's working directory.
 */
public class ReferenceStore {

	private final Map<RefSource, Map<ContractID, DividendIf>> dividends = new EnumMap<RefSource, Map<ContractID, DividendIf>>(RefSource.class);
	private final Map<RefSource, InterestRates> interestRates = new EnumMap<RefSource, InterestRates>(RefSource.class);
	private final Map<ContractID, RefSource> dividendSources = new ConcurrentHashMap<ContractID, RefSource>();
	private final Map<Currency, RefSource> interestSources = new ConcurrentHashMap<Currency, RefSource>();
	private final Map<ContractID, InterestId> interestIds = new ConcurrentHashMap<ContractID, InterestId>();

	public ReferenceStore() {
		for (RefSource source : RefSource.values()) {
			dividends.put(source, new ConcurrentHashMap<ContractID, DividendIf>());
			interestRates.put(source, new InterestRates());
		}
	}

	public void putDividend(DividendIf dividend, RefSource source) {
		dividends.get(source).put(dividend.getContractId(), dividend);
	}

	/** The dividends of the contract from the source it is valued with; null when there are none. */
	public DividendIf getDividend(ContractID conid) {
		return dividends.get(getDividendSource(conid)).get(conid);
	}

	public RefSource getDividendSource(ContractID conid) {
		RefSource source = dividendSources.get(conid);
		return source == null ? RefSource.LIVE : source;
	}

	public void setDividendSource(ContractID conid, RefSource source) {
		dividendSources.put(conid, source);
	}

	public InterestRates getInterestRates(RefSource source) {
		return interestRates.get(source);
	}

	public void putInterestRate(InterestRate rate, RefSource source) {
		interestRates.get(source).put(rate);
	}

	public RefSource getInterestSource(Currency currency) {
		RefSource source = interestSources.get(currency);
		return source == null ? RefSource.LIVE : source;
	}

	public void setInterestSource(Currency currency, RefSource source) {
		interestSources.put(currency, source);
	}

	public InterestId getInterestId(ContractID conid) {
		return interestIds.get(conid);
	}

	public void putInterestId(ContractID conid, InterestId interestId) {
		interestIds.put(conid, interestId);
	}

	public void removeInterestId(ContractID conid) {
		interestIds.remove(conid);
	}

	/** Writes the source of each contract's dividends (the dividends' own data stays with the feed). */
	public void saveDividends() {
		Properties table = new Properties();
		for (RefSource source : RefSource.values()) {
			for (ContractID conid : dividends.get(source).keySet()) {
				table.setProperty(String.valueOf(conid.getConid()), getDividendSource(conid).name());
			}
		}
		save("dividends.properties", table);
	}

	/** Writes the currencies that have a static rate, each with the source its rate is taken from. */
	public void saveInterestRates() {
		Properties table = new Properties();
		for (Currency currency : interestRates.get(RefSource.STATIC).asMap().keySet()) {
			table.setProperty(currency.getCode(), getInterestSource(currency).name());
		}
		save("interestrates.properties", table);
	}

	public void saveInterestIds() {
		Properties table = new Properties();
		for (Map.Entry<ContractID, InterestId> e : interestIds.entrySet()) {
			table.setProperty(String.valueOf(e.getKey().getConid()), String.valueOf(e.getValue()));
		}
		save("interestids.properties", table);
	}

	private static void save(String name, Properties table) {
		File dir = HistDb.getInstance().getWorkingDir();
		if (dir == null) {
			return;
		}
		try (OutputStream out = new FileOutputStream(new File(dir, name))) {
			table.store(out, null);
		} catch (IOException e) {
			LogWriter.Warn(ReferenceStore.class, "cannot save", name, e);
		}
	}
}
