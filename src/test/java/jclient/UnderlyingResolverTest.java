/*
 * Registers a stock 71200 and an option 71300 on it, puts a waiting definition of the option on a
 * query's pending list, then feeds the query's listener a server answer that lists 71150 before
 * 71200.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import elrelin.SecDefResult;
import elrelin.TickerEntry;
import elrelin.TickerList;

import jfix.SecType;

/**
 * The definitions of a derivative that wait for its underlying take the id of the underlying the
 * query asked for, wherever it stands among the server's answer.
 */
public class UnderlyingResolverTest {

	@Test
	public void theWaitingDefinitionsTakeTheAskedUnderlyingNotTheFirstDefinition() {
		Articles articles = AppContext.getInstance().getArticles();
		// The underlying is registered first, so the option can refer to it by id.
		articles.fromSecDef(entry(71200, SecType.STK, 0));
		Article option = articles.fromSecDef(entry(71300, SecType.OPT, 71200));
		final List<SecDefResult> delivered = new ArrayList<SecDefResult>();
		UnderlyingQuery query = new UnderlyingQuery(new UnderlyingResolver(new SecDefListener() {
			public void onError(String message) {
			}

			public void process(SecDefResult result) {
				delivered.add(result);
			}
		}), option);
		TickerList waiting = new TickerList();
		// The waiting entry carries underlying 0; the resolver has to fill it in.
		waiting.add(entry(71300, SecType.OPT, 0));
		query.pending.add(new SecDefResult(waiting));
		TickerList answer = new TickerList();
		// 71150 comes first in the answer, so a resolver that took the first entry would give
		// 71150, not the asked 71200.
		answer.add(entry(71150, SecType.STK, 0));
		answer.add(entry(71200, SecType.STK, 0));

		new UnderlyingQueryListener(query).process(new SecDefResult(answer));

		assertEquals(1, delivered.size());
		// One delivery, and its first contract now points to 71200.
		assertEquals(71200, delivered.get(0).contracts().get(0).getUnderlyingConid());
	}

	/**
	 * Every entry gets the same symbol, so only the conid and the underlying id tell entries
	 * apart.
	 */
	private static TickerEntry entry(int conid, SecType secType, int underlyingConid) {
		TickerEntry entry = new TickerEntry();
		entry.setConid(conid);
		entry.setSymbol("XYZ");
		entry.setSecType(secType);
		entry.setUnderlyingConid(underlyingConid);
		return entry;
	}
}
