package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Timer;

import jclient.record.ImmediateRequest;
import jclient.record.RecordRequest;

/**
 * The record requests of a contract: a request goes to the server through the client's
 * connection after its delay (at once when it is immediate), unless it was cancelled before.
 */
public class RecordManager {

	private final Article contract;

	private final Map<RecordRequest, Timer> pending = new ConcurrentHashMap<RecordRequest, Timer>();

	RecordManager(Article contract) {
		this.contract = contract;
	}

	public void request(final RecordRequest request, int delayMillis) {
		if (request instanceof ImmediateRequest && ((ImmediateRequest) request).isImmediate()) {
			send(request);
			return;
		}
		Timer timer = new Timer(Math.max(delayMillis, 1), new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (pending.remove(request) != null) {
					send(request);
				}
			}
		});
		timer.setRepeats(false);
		pending.put(request, timer);
		timer.start();
	}

	/** Drops the request if it has not been sent yet. */
	public void cancel(RecordRequest request) {
		Timer timer = pending.remove(request);
		if (timer != null) {
			timer.stop();
		}
	}

	private void send(RecordRequest request) {
		AppContext.getInstance().send("RECORD " + contract.getId() + " " + request);
	}
}
