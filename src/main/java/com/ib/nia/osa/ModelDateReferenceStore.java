/*
 * A scenario's reference store that answers dividend, dividend-source, interest-rate,
 * interest-source and interest-id lookups by delegating each one to the live store. It also
 * records the scenario's model date for callers. Each lookup goes to the live store when it is
 * made, so changes there show up at once.
 */
package com.ib.nia.osa;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendIf;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestId;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.InterestRates;
import com.ib.nia.refstore.RefSource;
import com.ib.nia.refstore.ReferenceStore;

import jalvatra.api.CustomScenarioITF;

/**
 * The reference store of a scenario that values at a model date: the live store's dividends and
 * rates, read through, for the scenario's date.
 */
public class ModelDateReferenceStore extends ReferenceStore {

	private final ReferenceStore live;
	private final Expiry modelDate;

	public ModelDateReferenceStore(ReferenceStore live, CustomScenarioITF scenario) {
		this.live = live;
		// The model date is read from the scenario only here, at construction.
		this.modelDate = scenario.getModelDate();
	}

	public Expiry getModelDate() {
		return modelDate;
	}

	@Override
	public DividendIf getDividend(ContractID conid) {
		return live.getDividend(conid);
	}

	@Override
	public RefSource getDividendSource(ContractID conid) {
		return live.getDividendSource(conid);
	}

	@Override
	public InterestRates getInterestRates(RefSource source) {
		return live.getInterestRates(source);
	}

	@Override
	public RefSource getInterestSource(Currency currency) {
		return live.getInterestSource(currency);
	}

	@Override
	public InterestId getInterestId(ContractID conid) {
		return live.getInterestId(conid);
	}
}
