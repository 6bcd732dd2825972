/*
 * Stores a stock, an option on it, and a basket linked to the stock, then gives the basket a real
 * quote. It next hands the quote handler a stock quote typed for frozen options together with a
 * frozen quote for the option. The checks show the stock quote kept as given, the stock
 * subscribed, and the option priced at the stock's 52.5 instead of its own 3.1. They also show the
 * basket's quote removed, because one of its legs changed.
 */
package com.ib.nia.control.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.message.QuoteMessage;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.task.TaskManager;
import com.ib.nia.refstore.RefStore;

/** Quotes of the contracts the engine knows: kept, subscribed, and a frozen option marked at its underlying's real price. */
public class QuoteHandlerTest {

	@Test
	public void frozenOptionTakesTheUnderlyingsRealPriceAndLegQuoteStalesItsBasket() {
		RefStore store = AppModel.getInstance().getRefStore();
		Contract stock = new Contract(new ContractID(7001), "XYZ", Contract.AssetType.STK, null);
		OptionContract option = new OptionContract(new ContractID(7002), "XYZ C50", Contract.AssetType.OPT, stock);
		Contract basket = new Contract(new ContractID(7003), "BSKT", Contract.AssetType.BASKET, null);
		store.putContract(stock);
		store.putContract(option);
		store.putContract(basket);
		// This relation is what makes a stock quote affect the basket's stored quote.
		store.getRelations().getBasketRelations().addBasket(stock.getConid(), basket);
		Quote basketQuote = new Quote(basket.getConid(), MarkPriceType.REAL, 10.0);
		store.updateQuote(basketQuote, store.getPriceChannel(basket.getConid()));

		QuoteHandler handler = new QuoteHandler();
		Quote stockQuote = new Quote(stock.getConid(), MarkPriceType.REALFORFROZENOPT, 52.5);
		// Both messages go in one call, with the stock quote first.
		handler.handle(new QuoteMessage(stockQuote), new QuoteMessage(new Quote(option.getConid(), MarkPriceType.FROZEN, 3.1)));

		assertSame(stockQuote, store.getQuote(stock.getConid()));
		assertTrue(TaskManager.getInstance().isSubscribed(stock.getConid()));
		// The price store holds the underlying's 52.5 for the option, not the frozen 3.1 that
		// arrived for it.
		assertEquals(52.5, TaskManager.getInstance().getPriceStore().getPrice(option.getConid()), 0.0);
		assertNull(store.getQuote(basket.getConid()));
	}
}
