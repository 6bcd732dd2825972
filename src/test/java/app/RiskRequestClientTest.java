package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.AppContext;

import bravania.OdmTransporterImpl;
import bravania.OdmTransporterObserverITF;

/**
 * An on-demand risk request goes out through the client's connection under an id, and the
 * server's answer to that id, read from the connection, reaches the waiting observer, once.
 */
public class RiskRequestClientTest {

	@Test
	public void answerReachesTheWaitingObserver() throws InterruptedException {
		final List<String> answers = new ArrayList<String>();
		RiskRequestClient client = new RiskRequestClient();
		long id = client.requestTrq("<Trq/>", new OdmTransporterObserverITF() {
			public void onResponseReady(long requestId, String response) {
				synchronized (answers) {
					answers.add(requestId + ":" + response);
					answers.notifyAll();
				}
			}

			public void onRequestRejected(long requestId, String reason) {
				synchronized (answers) {
					answers.add(requestId + " rejected " + reason);
					answers.notifyAll();
				}
			}
		});
		// the server's answer comes in on the connection under the query's id
		AppContext.getInstance().getConnection().onMessage("6040=201\u00016556=" + id + "\u000158=margin%3D42\u0001");
		long end = System.currentTimeMillis() + 30000;
		synchronized (answers) {
			while (answers.isEmpty() && System.currentTimeMillis() < end) {
				answers.wait(100);
			}
		}
		assertEquals(id + ":margin=42", answers.get(0));
		assertTrue(!OdmTransporterImpl.deliver(id, "again"));
		client.destroy();
	}
}
