/*
 * Registers contract 4242 in the client's article store, then asks the running risk session's
 * dependency hub for it. The test then waits up to 30 seconds for the listener to receive the
 * article.
 */
package app.dependency;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

import app.RiskServices;

import elrelin.SecDef;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

/**
 * The risk session's contract dependencies resolve a contract the client knows on their query
 * thread and hand it to the listener that asked.
 */
public class ContractDependenciesTest {

	@Test
	public void resolvesKnownContractForListener() throws InterruptedException {
		SecDef definition = new SecDef();
		definition.setConid(4242);
		definition.setSymbol("XYZ");
		definition.setSecType(SecType.STK);
		// The store returns the instance the listener must receive, and assertSame below compares
		// identity, not equality.
		Article known = AppContext.getInstance().getArticles().fromSecDef(definition);
		// A one-element array lets the anonymous listener write its result, and it also serves as
		// the lock the test waits on.
		final Article[] resolved = new Article[1];
		ContractDependencies dependencies = RiskServices.current().getDependencyHub();
		dependencies.addListener(new ContractID(4242), new ValueListener<ContractID, Article>() {
			public void onValue(ContractID key, Article value) {
				synchronized (resolved) {
					resolved[0] = value;
					resolved.notifyAll();
				}
			}

			// Errors are ignored, so a failed lookup shows up as a timeout followed by a null in
			// the assertion.
			public void onError(ContractID key, String cause) {
			}
		});
		long end = System.currentTimeMillis() + 30000;
		synchronized (resolved) {
			while (resolved[0] == null && System.currentTimeMillis() < end) {
				resolved.wait(100);
			}
		}
		assertSame(known, resolved[0]);
		// After the value is delivered, the hub must also report the contract as resolved.
		assertTrue(dependencies.isResolved(new ContractID(4242)));
	}
}
