package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import bravania.OdmTransporterImpl;
import bravania.OdmTransporterObserverITF;

/**
 * An on-demand risk request goes out through the client's connection under an id, and the
 * server's answer to that id reaches the waiting observer, once.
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
		// the query goes out asynchronously; the server can answer once it is sent
		long end = System.currentTimeMillis() + 5000;
		while (!OdmTransporterImpl.deliver(id, "margin=42") && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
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
