/*
 * Logs in, looks up the ES index, and publishes a contract resource query for its conid on the
 * ControlHub. It then polls the risk session's gateway store every 100 ms for up to 30 s. The loop
 * ends once an IndexContract with a non-empty futures list sits under that conid. It then checks
 * the first future, publishes the same query with its last flag set to true, and polls until the
 * conid is gone.
 */
package nia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.nia.control.ControlHub;
import com.ib.nia.control.message.ResourceQueryMsg;

import app.RiskServices;

import jclient.Article;

import jfix.StandInLogin;

/**
 * The engine asks the program for an index (a contract resource query): the risk session's gateway
 * resolves it and stores it with the futures the stand-in server lists for it; a release drops it.
 */
public class EngineContractRequestTest {

    @Test
    public void anIndexTheEngineAsksForComesWithItsFuturesChain() throws Exception {
        StandInLogin.login();
        Article es = StandInLogin.contract("ES", "IND");
        RiskServices session = RiskServices.current();
        ContractStore store = NiaService.getContractStore(session.getNiaGateway());
        ContractID conid = new ContractID(es.getConid());

        ControlHub.getInstance().publish(new ResourceQueryMsg(ResourceQueryMsg.ResourceQueryType.CONTRACT, conid, null, null, false));
        // 30 s: the CI machine is slow
        long end = System.currentTimeMillis() + 30000;
        // Ends as soon as the stored entry is an index with futures; a plain contract or an index
        // with an empty list keeps the loop going.
        while (System.currentTimeMillis() < end
                && !(store.get(conid) instanceof IndexContract && !((IndexContract) store.get(conid)).getFutures().isEmpty())) {
            Thread.sleep(100);
        }
        // After a timeout the entry may be null, and the next line then fails with a
        // NullPointerException instead of a message.
        IndexContract index = (IndexContract) store.get(conid);
        assertTrue(index.getFutures().size() > 1);
        Contract future = index.getFutures().get(0);
        assertTrue(future instanceof FutureContract);
        // Each future is also stored under its own conid, with asset type FUT.
        assertEquals(Contract.AssetType.FUT, store.get(future.getConid()).getAssetType());
        // Passes the description as the assertion message, so a failure shows what the description
        // actually was.
        assertTrue(future.getDescription(), future.getDescription().startsWith("ES@GLOBEX ES "));

        ControlHub.getInstance().publish(new ResourceQueryMsg(ResourceQueryMsg.ResourceQueryType.CONTRACT, conid, null, null, true));
        end = System.currentTimeMillis() + 30000;
        // The removal is polled the same way, up to 30 s, until the conid has no entry.
        while (System.currentTimeMillis() < end && store.get(conid) != null) {
            Thread.sleep(100);
        }
        assertNull(store.get(conid));
    }
}
