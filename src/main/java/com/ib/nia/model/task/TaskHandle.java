package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.RefSource;

/**
 * The handle of the engine's running valuation: when reference data or an underlying changes, the
 * organizer's nodes that the change made dirty are valued again.
 */
public class TaskHandle implements ReferenceListener {

	private final OrganizerManager organizer;

	public TaskHandle(OrganizerManager organizer) {
		this.organizer = organizer;
	}

	@Override
	public void dividendChanged(ContractID conid, RefSource source) {
		organizer.recalculateDirty();
	}

	@Override
	public void interestChanged(Currency currency, RefSource source) {
		organizer.recalculateDirty();
	}

	@Override
	public void interestIdChanged(ContractID conid) {
		organizer.recalculateDirty();
	}

	public void updateUnderlying(ContractID genericConid) {
		organizer.recalculateDirty();
	}

	/** The contract's dividends are taken from the channel now: its nodes are dirty. */
	public void setDividendChannel(ContractID conid, Channel channel) {
		organizer.refreshDividend(conid);
	}

	public void updateDividends(ContractID conid, Channel channel) {
		dividendChanged(conid, channel.getSource());
	}

	/** The currency's rate is taken from the channel now: the nodes valued with it are dirty. */
	public void setInterestChannel(Currency currency, Channel channel) {
		organizer.refreshInterest(currency);
	}

	public void updateInterest(Currency currency, Channel channel) {
		interestChanged(currency, channel.getSource());
	}

	/** The contract's prices are taken from the channel now: its node is dirty. */
	public void setPriceChannel(ContractID conid, Channel channel) {
		organizer.updateContract(conid);
	}

	/** Values the dirty nodes again. */
	public void refresh() {
		organizer.recalculateDirty();
	}
}
