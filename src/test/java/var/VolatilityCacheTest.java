package var;

import static org.junit.Assert.assertEquals;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

import app.RiskServices;

import jclient.AppContext;

/**
 * The risk session's closing volatility cache asks the price scan server for what its listeners
 * want; the server's answer reaches the listener and stays in the cache.
 */
public class VolatilityCacheTest {

	@Test
	public void closingVolatilityReachesListenerAndCache() throws InterruptedException, UnsupportedEncodingException {
		final Double[] received = new Double[1];
		VolatilityCache cache = RiskServices.current().getVarAnalysis();
		cache.requestVolume(new ContractID(5), new VolListener() {
			@Override
			public void onVolumeUpdate(ContractID conid, Double vol) {
				synchronized (received) {
					received[0] = vol;
					received.notifyAll();
				}
			}
		});
		long end = System.currentTimeMillis() + 30000;
		// the request goes out on the cache's timer; the server's answer comes in on the connection
		// under the subscription's id once there is one
		synchronized (received) {
			while (received[0] == null && System.currentTimeMillis() < end) {
				AppContext.getInstance().getConnection().onMessage("6040=202\u00016556=_V\u000158=" + URLEncoder.encode("cmd=CLVOL^SID=_V^vol=5@0.25^;\r\n", "UTF-8") + "\u0001");
				received.wait(50);
			}
		}
		synchronized (received) {
			while (received[0] == null && System.currentTimeMillis() < end) {
				received.wait(100);
			}
		}
		assertEquals(0.25, received[0], 0.0);
		assertEquals(0.25, cache.lookupVolume(new ContractID(5)), 0.0);
	}
}
