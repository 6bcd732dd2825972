/*
 * Delivers a rejection id and reason to observers in the same way ResponseNotifyTask delivers
 * responses, then may raise the shared controlFlag.
 */
package bravania;

import obtator.jutils.DebugFlags;

class RejectNotifyTask implements Runnable {
	final long rejectedId;
	final String rejectReason;
	final OdmTransporterImpl owner;

	RejectNotifyTask(OdmTransporterImpl owner, long rejectedId, String rejectReason) {
		this.owner = owner;
		this.rejectedId = rejectedId;
		this.rejectReason = rejectReason;
	}

	public void run() {
		int i = OdmRequestRegisterITF.HttpRequestMethod.controlFlag;
		

		
		Object[] observers = null;

		synchronized (this.owner) {
			observers = OdmTransporterImpl.getObservers(this.owner).toArray();
		}

		for (int j = observers.length - 1; j >= 0; --j) {
			((OdmTransporterObserverITF) observers[j]).onRequestRejected(
					this.rejectedId, this.rejectReason);
			if (i != 0) {
				break;
			}
		}
		
		// When DebugFlags.toggle is set, this stores the starting flag plus one (0 becomes 1),
		// after which submit tasks return without sending and both notify loops stop after one
		// observer.
		if (DebugFlags.toggle) {
			++i;
			OdmRequestRegisterITF.HttpRequestMethod.controlFlag = i;
		}
	}
}
