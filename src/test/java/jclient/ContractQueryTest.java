package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import jfix.SecType;

/**
 * A contract the client knows answers a query only when it is the one described: a known stock
 * in another currency or on another exchange is no match.
 */
public class ContractQueryTest {

	@Test
	public void aKnownContractOfAnotherCurrencyOrExchangeIsNoMatch() {
		Article known = new Article() {
			public SecType getSecType() {
				return SecType.STK;
			}

			public String getCurrency() {
				return "USD";
			}

			public List<String> getExchanges() {
				return Arrays.asList("SMART", "NYSE");
			}
		};
		assertTrue(ContractQuery.matches(known, new ContractKey("IBM", "STK", "", null, ' ', "NYSE", "USD")));
		assertFalse(ContractQuery.matches(known, new ContractKey("IBM", "STK", "", null, ' ', "SMART", "CAD")));
		assertFalse(ContractQuery.matches(known, new ContractKey("IBM", "STK", "", null, ' ', "TSE", "USD")));
	}
}
