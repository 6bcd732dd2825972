/*
 * Runs SortedProductQuery for a text through a QueryScheduler and collects its results. It checks
 * that matching products come back sorted by name, that each result's action is a
 * ContextMenuAction, and that a text matching nothing yields an empty list while the query still
 * reports ready.
 */
package feature.search.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import feature.search.SearchInput;
import feature.search.SearchOptions;
import feature.search.local.ResultCollector;
import feature.search.local.ResultItem;

import jfix.StandInLogin;

/**
 * A search of the server's products lists what matches the text, sorted by name, as results whose
 * action is the contract menu; a text that matches nothing gives no results.
 */
public class SortedProductQueryTest {

	/**
	 * Sets the text, adds the query to a new scheduler and flushes it before collecting, so the
	 * results are read only after the query has run. The texts are returned in the order the
	 * collector holds them.
	 */
	private static List<String> search(SortedProductQuery query, String text) throws Exception {
		query.updateQuery(new SearchInput(text));
		QueryScheduler scheduler = new QueryScheduler();
		scheduler.add(query);
		scheduler.flush();
		ResultCollector collector = new ResultCollector();
		query.collectResults(collector, new SearchOptions(20));
		List<String> texts = new ArrayList<String>();
		for (ResultItem item : collector.getItems()) {
			assertTrue(item.getAction() instanceof ContextMenuAction);
			texts.add(item.getText());
		}
		return texts;
	}

	@Test
	public void productsOfTheTextAreListedSorted() throws Exception {
		StandInLogin.login();
		// Makes IBMX known, so a second product starting with IBM can be sorted against IBM.
		StandInLogin.stock("IBMX");
		List<String> found = search(new SortedProductQuery(), "IBM");
		assertTrue(found.toString(), found.contains("IBM (IBM STK)") && found.contains("IBMX (IBMX STK)"));
		// Sorted by name, "IBM (IBM STK)" must come before "IBMX (IBMX STK)".
		assertTrue(found.toString(), found.indexOf("IBM (IBM STK)") < found.indexOf("IBMX (IBMX STK)"));
	}

	@Test
	public void textThatMatchesNothingGivesNoResults() throws Exception {
		StandInLogin.login();
		SortedProductQuery query = new SortedProductQuery();
		assertEquals(new ArrayList<String>(), search(query, "12345678"));
		// Finding nothing still leaves the query ready rather than waiting.
		assertTrue("ready, with nothing", query.isReady());
	}
}
