/*
 * Merges one arrival into a pending data request. It logs the received map, removes its key from
 * the pending set and adds the data to the shared results. It calls
 * PortfolioContext.onDataReceived only when no keys remain, so with several keys outstanding only
 * the last arrival hands off the combined results.
 */
package portfolio;

import jclient.DataMap;

import jutils.ChartUtils;

class ReceivedDataTask
    implements Runnable {
  final PendingDataRequest owner;
  final DataMap received;

  ReceivedDataTask(PendingDataRequest owner,
                   DataMap data) {
    this.owner = owner;
    this.received = data;
  }

  public void run() {
    ChartUtils.logf(" received %s %s", new Object[]{owner.key, received});
    owner.pending.remove(owner.key);
    owner.results.putAll(received);
    if (! owner.pending.isEmpty())
      return;
    PortfolioContext.onDataReceived(owner.target, owner.context, owner.results);
  }
}
