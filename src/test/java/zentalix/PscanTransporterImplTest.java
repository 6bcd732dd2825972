/*
 * Subscribes a transporter for session Test-1@ and contract 7, then feeds the static deliver
 * method three raw server messages. These are a PUBLISH carrying a price set, a REJECT for the
 * same session and a REJECT for an unknown session. The observer collects the ready sets and the
 * rejections, and deliver's boolean tells whether a subscribed session took the message.
 */
package zentalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The price scan server's replies come back to the transporter that subscribed, by the session
 * id: published price sets are parsed, rejections reported, unknown ids refused.
 */
public class PscanTransporterImplTest {

	@Test
	public void routesPublishedAndRejectedSetsBySessionId() {
		final List<TheoreticalPriceSet> ready = new ArrayList<TheoreticalPriceSet>();
		final List<String> rejected = new ArrayList<String>();
		PscanTransporterImpl transporter = new PscanTransporterImpl("localhost", "4001");
		transporter.addPscanTransporterObserver(new PscanTransporterObserverITF() {
			public void onTPSReady(PscanTransporterITF.PscanServerType type, String message, List<TheoreticalPriceSet> sets) {
				ready.addAll(sets);
			}

			public void onTPSRejected(PscanTransporterITF.PscanServerType type, String message, ContractID conid, String reason) {
				rejected.add(conid + ":" + reason);
			}

			public void onClosingVolReady(PscanTransporterITF.PscanServerType type, Map<ContractID, Double> vols) {
			}
		});
		// The session id given here is the SID the server messages below must carry to be routed
		// to this transporter.
		transporter.requestTps(PscanTransporterITF.PscanServerType.DYNAMIC, "Test-1@", Collections.singleton(new ContractID(7)));

		// The three points (up, ip) are (90, 1), (110, 12) and (100, 5), not in order of up.
		String xml = "<TPS cid=\"7\" ucid=\"5\" timestamp=\"1\"><PS><PP up=\"90\" ip=\"1\"/><PP up=\"110\" ip=\"12\"/><PP up=\"100\" ip=\"5\"/></PS></TPS>";
		// The header ends with ;\r\n, and its numBytes field gives the body's length ahead of the
		// XML body.
		assertTrue(PscanTransporterImpl.deliver("cmd=PUBLISH^SID=Test-1@^numBytes=" + xml.length() + "^;\r\n" + xml));
		assertTrue(PscanTransporterImpl.deliver("cmd=REJECT^SID=Test-1@^conid=8^reason=no model^;\r\n"));
		assertFalse(PscanTransporterImpl.deliver("cmd=REJECT^SID=Other@^conid=8^reason=x^;\r\n"));

		assertEquals(1, ready.size());
		TheoreticalPriceSet set = ready.get(0);
		// The set's underlying comes from ucid (5), not from cid (7).
		assertEquals(new ContractID(5), set.getUnderlyingConid());
		PriceScan scan = set.getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
		assertEquals(110.0, scan.get(0).x, 0.0); // highest underlying first
		assertEquals(100.0, set.getUnderlyingMidPrice(), 0.0);
		// 105 lies halfway between the points at 100 (5) and 110 (12), so the expected value is 5
		// + 0.5 × 7 = 8.5, a linear interpolation.
		assertEquals(8.5, scan.getY(105), 1e-9);
		assertEquals(Collections.singletonList("8:no model"), rejected);
	}
}
