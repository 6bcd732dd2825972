/*
 * Tests the classes that feed the analytics engine's contract store. FutureListBuilder receives
 * two futures for the SPX index. The one with eight-digit expiry 20270319 is stored under the
 * index, and the one with expiry "2027-06" is dropped. NiaService.resolveFuture then returns a
 * FutureContract only for a stored future's conid. It returns null for the index and for an
 * unknown conid. A DividendCallback ignores a null article and records the first article it gets
 * as the option's dependency.
 */
package nia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.IndexContract;

import app.dependency.ContractDependencies;

import feature.lh.LiquidHours;

import jclient.Article;

import optionmodel.order.ContractInfo;

/** The analytics engine's adapter: a future with a bad expiry, the futures it knows, a contract's dividend stock. */
public class EngineAdapterTest {

    /**
     * Builds an ES future on GLOBEX in USD, with multiplier 50 and code ESH7. Only the conid and
     * the expiry vary, so the expiry is the one difference between the two futures.
     */
    private static ContractInfo future(final int conid, final String expiry) {
        return new ContractInfo() {
            public int getConid() { return conid; }
            public String getSymbol() { return "ES"; }
            public String getExchange() { return "GLOBEX"; }
            public String getCurrency() { return "USD"; }
            public String getExpiry() { return expiry; }
            public int getMultiplier() { return 50; }
            // The formatter returns the details' code, so each future's formatted name is ESH7.
            public Details getDetails() { return new Details() { public String getCode() { return "ESH7"; } }; }
            public Formatter getFormatter() {
                return new Formatter() { public String format(Details d, boolean shortForm) { return d.getCode(); } };
            }
        };
    }

    /**
     * An Article that overrides only its conid.
     */
    private static Article article(final int conid) {
        return new Article() {
            public int getConid() { return conid; }
        };
    }

    @Test
    public void aFutureWithABadExpiryIsLeftOutAndOnlyAStoredFutureResolves() {
        NiaService service = new NiaService(new ContractDependencies());
        new FutureListBuilder(service, new IndexContract(new ContractID(11004968), "SPX", false))
                .onFutures(0, Arrays.asList(future(495512557, "20270319"), future(495512558, "2027-06")));
        ContractStore store = NiaService.getContractStore(service);
        // The index 11004968 is stored with exactly one future in its list.
        assertEquals(1, ((IndexContract) store.get(new ContractID(11004968))).getFutures().size());
        // The rejected future was not stored under its own conid either.
        assertNull(store.get(new ContractID(495512558)));

        // a stored future is resolved with its liquid hours; the index itself is no future
        assertTrue(NiaService.resolveFuture(service, article(495512557), new LiquidHours()) instanceof FutureContract);
        assertNull(NiaService.resolveFuture(service, article(11004968), new LiquidHours()));
        // Conid 1 was never stored, and it resolves to null even with null liquid hours.
        assertNull(NiaService.resolveFuture(service, article(1), null));
    }

    @Test
    public void theFirstDividendStockOfAContractStays() {
        ContractDependencies dependencies = new ContractDependencies();
        NiaService service = new NiaService(dependencies);
        ContractID option = new ContractID(500001);
        Article first = article(265598), second = article(272093);
        DividendCallback callback = new DividendCallback(service, option);
        // A null article stores nothing for the option.
        callback.onArticle(null);
        assertNull(dependencies.get(option));
        callback.onArticle(first);
        callback.onArticle(second);
        // The second article does not replace the first.
        assertSame(first, dependencies.get(option));
    }
}
