package pelbetec.privatehk;

import jfix.Message;

import jutils.ChartUtils;

class RepeatedSubmitRunnable implements Runnable {
	final Message item;

	final int                     count;

	final int                     delayMillis;

	final SendUnsolicitedLogonsAction owner;

	RepeatedSubmitRunnable(SendUnsolicitedLogonsAction owner,
			int count, Message item, int delayMillis) {
		this.owner = owner;
		this.count = count;
		this.item = item;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		int flag = PrivateHotkeyAction.controlFlag;
		// A count of zero or less sends nothing.
		for (int i = 0; i < this.count; i++) {
			// Each send holds the shared lock; the sleep runs outside it, so other senders can
			// proceed between sends.
			synchronized (ChartUtils.lock()) {
				SendUnsolicitedLogonsAction
						.connection()
						.send(this.item);
			}
			ChartUtils
					.sleep((long) this.delayMillis);
			if (flag != 0)
				break;
		}
	}
}
