/*
 * Queue task that sends the request for one registered type; it reads only the entry's key, and
 * only when it runs.
 */
package feature.derivatives;

import java.util.Map;

import jfix.SecType;

class RequestEntryTask implements Runnable {

  final Map.Entry<SecType, RequestStatus> entry;
  final DerivativesLoader owner;

  RequestEntryTask (
      DerivativesLoader owner, Map.Entry<SecType, RequestStatus> e) {
    this.owner = owner;
    this.entry =e;
  }

  @Override
  public void run() {
    owner.requestOption(entry.getKey());
  }

}
