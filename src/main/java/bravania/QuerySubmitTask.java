/*
 * Submits one query according to the owner's state: it sends at once when OK, and queues the query
 * and schedules a drain while initializing.
 */
package bravania;

class QuerySubmitTask implements Runnable {
    final OnDemandQuery query;
    final OdmTransporterImpl owner;

    QuerySubmitTask(OdmTransporterImpl owner, OnDemandQuery query) {
        this.owner = owner;
        this.query = query;
    }

    public void run() {
        // The state is captured before the flag check; any state other than OK or Initializing
        // drops the query without notice.
        State state = OdmTransporterImpl.getState(this.owner).get();

        if (OdmRequestRegisterITF.HttpRequestMethod.controlFlag != 0) {
            return;
        }

        if (state == State.OK) {
            OdmTransporterImpl.sendQuery(this.owner, this.query);
        } else if (state == State.Initializing) {
            OdmTransporterImpl.getPendingQueries(this.owner).add(this.query);
            OdmTransporterImpl.scheduleQueueDrain(this.owner);
        }
    }
}
