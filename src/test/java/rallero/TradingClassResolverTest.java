/*
 * Checks how the resolver singleton classifies a future's trading class against the same symbol on
 * the other of the two exchanges, CME and GLOBEX. It answers UNKNOWN until a lookup callback is
 * processed, then EQUAL or DIFFERENT, and NA for any other case. The tests share the singleton's
 * state, so each one uses its own symbol (ZQA, ZQB, ZQC) to keep their cached answers apart.
 */
package rallero;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.SecDefResult;
import elrelin.TickerEntry;
import elrelin.TickerList;
import jfix.SecType;

public class TradingClassResolverTest {

	/**
	 * Builds a lookup result with one ticker entry for each trading class given; called with no
	 * arguments, the list is empty, which means no contract was found.
	 */
	private static SecDefResult result(String... tradingClasses) {
		TickerList tickers = new TickerList();
		for (String tradingClass : tradingClasses) {
			TickerEntry entry = new TickerEntry();
			entry.setTradingClass(tradingClass);
			tickers.add(entry);
		}
		return new SecDefResult(tickers);
	}

	@Test
	public void futureIsUnknownUntilTheOtherExchangeAnswersThenCompared() {
		TradingClassResolver resolver = TradingClassResolver.getInstance();
		assertEquals(EsignalUtilities.TradingClassCondition.UNKNOWN, resolver.resolveCondition("ZQA", SecType.FUTURE, "ZQ", "CME"));
		// A second call while the lookup is pending sends nothing new and is still unknown.
		assertEquals(EsignalUtilities.TradingClassCondition.UNKNOWN, resolver.resolveCondition("ZQA", SecType.FUTURE, "ZQ", "CME"));

		// Processing the callback as though the other exchange had answered with trading class ZQ
		// fills the resolver's entry for ZQA. The exchange named here is the opposite of the one
		// in the query.
		new TradingClassRequestCallback("ZQA", "GLOBEX").process(result("ZQ"));
		assertEquals(EsignalUtilities.TradingClassCondition.EQUAL, resolver.resolveCondition("ZQA", SecType.FUTURE, "ZQ", "CME"));
		assertEquals(EsignalUtilities.TradingClassCondition.DIFFERENT, resolver.resolveCondition("ZQA", SecType.FUTURE, "ZQX", "CME"));
	}

	@Test
	public void noContractOnTheOtherExchangeIsDifferent() {
		TradingClassResolver resolver = TradingClassResolver.getInstance();
		// This call starts the pending lookup that the callback below then answers.
		resolver.resolveCondition("ZQB", SecType.FUTURE, "ZB", "GLOBEX");
		// An empty result means the other exchange has no such contract, and the resolver then
		// reports DIFFERENT instead of staying UNKNOWN.
		new TradingClassRequestCallback("ZQB", "CME").process(result());
		assertEquals(EsignalUtilities.TradingClassCondition.DIFFERENT, resolver.resolveCondition("ZQB", SecType.FUTURE, "ZB", "GLOBEX"));
	}

	@Test
	public void onlyCmeAndGlobexFuturesAreCompared() {
		TradingClassResolver resolver = TradingClassResolver.getInstance();
		// EUREX is neither CME nor GLOBEX, and a stock is not a future, so both queries give NA.
		assertEquals(EsignalUtilities.TradingClassCondition.NA, resolver.resolveCondition("ZQC", SecType.FUTURE, "ZC", "EUREX"));
		assertEquals(EsignalUtilities.TradingClassCondition.NA, resolver.resolveCondition("ZQC", SecType.STOCK, "ZC", "CME"));
	}
}
