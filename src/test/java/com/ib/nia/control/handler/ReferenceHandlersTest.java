/*
 * Checks the reference-data handlers against the store held by the AppModel singleton. Each test
 * seeds that store, runs a handler on one or more messages, then reads the result back through
 * both getReferenceStore and the ref store's typed tables. Because the singleton is shared, each
 * test uses its own currency and conid (CHF, JPY, 4711, 4712).
 */
package com.ib.nia.control.handler;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestId;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.message.ChannelChgMessage;
import com.ib.nia.control.message.InterestIdMessage;
import com.ib.nia.control.message.InterestMessage;
import com.ib.nia.control.message.UnderlyingMessage;
import com.ib.nia.model.AppModel;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.RefDataType;
import com.ib.nia.refstore.RefSource;
import com.ib.nia.refstore.ReferenceStore;

/** The rules of the reference-data handlers. */
public class ReferenceHandlersTest {

	/** A live message that carries a static rate switches the currency to the saved static rate. */
	@Test
	public void staticRateFromTheLiveFeedSwitchesToTheSavedStaticRate() {
		Currency chf = Currency.valueOf("CHF");
		ReferenceStore store = AppModel.getInstance().getReferenceStore();
		InterestRate saved = new InterestRate(chf, true);
		// The static rate is saved before the live message arrives, so the handler has a stored
		// static entry to switch to. The final assertSame needs this exact instance.
		store.putInterestRate(saved, RefSource.STATIC);
		// The message's rate is a separate object built the same way as saved. assertSame
		// therefore proves the table holds the stored static rate, not the one the message
		// carried.
		new InterestHandler().handle(new InterestMessage(new InterestRate(chf, true), RefSource.LIVE));
		assertSame(RefSource.STATIC, store.getInterestSource(chf));
		assertSame(saved, AppModel.getInstance().getRefStore().getTable(RefDataType.INTEREST_RATES).find(chf));
	}

	/** No interest id takes the contract's away; the invalid conid or the contract itself as underlying mean none. */
	@Test
	public void missingInterestIdAndInvalidUnderlyingRemove() {
		ContractID conid = new ContractID(4711);
		ReferenceStore store = AppModel.getInstance().getReferenceStore();
		InterestIdMessage set = new InterestIdMessage(conid, new InterestId(Currency.USD));
		// Both messages go to one call in order. The later one carries a null id, and afterwards
		// the conid is expected to have no interest id.
		new InterestRemoveHandler().handle(set, new InterestIdMessage(conid, null));
		assertNull(store.getInterestId(conid));

		// Underlying 1 is set first, then INVALID_CONID follows for the same conid. The invalid
		// conid counts as no underlying, so the table must end with no entry for the conid.
		new UnderlyingHandler().handle(new UnderlyingMessage(conid, new ContractID(1)), new UnderlyingMessage(conid, ContractID.INVALID_CONID));
		assertNull(AppModel.getInstance().getRefStore().getTable(RefDataType.UNDERLYINGS).find(conid));
	}

	/** Switching a currency to the static channel takes its static rate; an unknown expiration skips only its own message. */
	@Test
	public void channelSwitchTakesTheOtherSourceAndUnknownExpirationSkipsOnlyItsMessage() throws Exception {
		Currency jpy = Currency.valueOf("JPY");
		ReferenceStore store = AppModel.getInstance().getReferenceStore();
		// Both a live and a static JPY rate are stored, so switching to the static channel has a
		// saved static rate to take in place of the live one.
		store.putInterestRate(new InterestRate(jpy, false), RefSource.LIVE);
		InterestRate saved = new InterestRate(jpy, true);
		store.putInterestRate(saved, RefSource.STATIC);
		ContractID conid = new ContractID(4712);
		// The volatility-curve message sits between the other two and has an expiration the
		// handler is expected not to know. Only that message is skipped, so the price message
		// after it still sets the conid's price channel.
		new ChannelChangeHandler().handle(new ChannelChgMessage(ChannelChgMessage.RefType.INTEREST, null, jpy, null, Channel.STATIC),
				new ChannelChgMessage(ChannelChgMessage.RefType.VOLATILITY_CURVE, conid, null, Expiry.valueOf("20270115"), Channel.STATIC),
				new ChannelChgMessage(ChannelChgMessage.RefType.PRICE, conid, null, null, Channel.STATIC));
		assertSame(saved, AppModel.getInstance().getRefStore().getTable(RefDataType.INTEREST_RATES).find(jpy));
		assertSame(Channel.STATIC, AppModel.getInstance().getRefStore().getPriceChannel(conid));
	}
}
