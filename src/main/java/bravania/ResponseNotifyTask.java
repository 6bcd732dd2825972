/*
 * Delivers one response body to every observer copied from the owner's list, calling them from the
 * last entry to the first.
 */
package bravania;

class ResponseNotifyTask implements Runnable {
	final long responseId;
	final String responseBody;
	final OdmTransporterImpl owner;

	ResponseNotifyTask(OdmTransporterImpl owner, long responseId, String responseBody) {
		this.owner = owner;
		this.responseId = responseId;
		this.responseBody = responseBody;
	}

	public void run() {
		int i = OdmRequestRegisterITF.HttpRequestMethod.controlFlag;

		
		Object[] observers = null;

		// Only the copy is made under the owner's monitor, so observer callbacks run without
		// holding that lock.
		synchronized (this.owner) {
			observers = OdmTransporterImpl.getObservers(this.owner).toArray();
		}

		for (int j = observers.length - 1; j >= 0; --j) {
			((OdmTransporterObserverITF) observers[j]).onResponseReady(
					this.responseId, this.responseBody);
			// With a non-zero flag, only the last-listed observer receives the response.
			if (i != 0) {
				break;
			}
		}
	}
}
