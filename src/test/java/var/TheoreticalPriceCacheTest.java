package var;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

import app.RiskServices;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

import jclient.AppContext;

/**
 * The closing price sets of the risk session: the set that the price scan server publishes for a
 * contract reaches the listener that asked for it and stays in the cache.
 */
public class TheoreticalPriceCacheTest {

	@Test
	public void publishedPriceSetReachesListenerAndCache() throws InterruptedException, UnsupportedEncodingException {
		final TheoreticalPriceSet[] received = new TheoreticalPriceSet[1];
		TheoreticalPriceCache cache = RiskServices.current().getVarSettings();
		cache.requestTpsById(7001, new TpsListener() {
			@Override
			public void onPriceSet(TheoreticalPriceSet tps) {
				synchronized (received) {
					received[0] = tps;
					received.notifyAll();
				}
			}

			@Override
			public void onPriceSetMissing(ContractID under) {
			}
		});
		String xml = "<TPS cid=\"7001\" ucid=\"7001\"><PS><PP up=\"100\" ip=\"5\"/><PP up=\"110\" ip=\"12\"/></PS></TPS>";
		String reply = "cmd=PUBLISH^SID=_C^numBytes=" + xml.length() + "^;\r\n" + xml;
		long end = System.currentTimeMillis() + 30000;
		// the request goes out on the cache's timer; the server's answer comes in on the connection
		// under the subscription's id once there is one
		synchronized (received) {
			while (received[0] == null && System.currentTimeMillis() < end) {
				AppContext.getInstance().getConnection().onMessage("6040=202\u00016556=_C\u000158=" + URLEncoder.encode(reply, "UTF-8") + "\u0001");
				received.wait(50);
			}
		}
		assertNotNull(received[0]);
		assertEquals(new ContractID(7001), received[0].getConid());
		assertEquals(2, received[0].getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS).size());
		assertSame(received[0], cache.lookupPriceSet(new ContractID(7001)));
	}
}
