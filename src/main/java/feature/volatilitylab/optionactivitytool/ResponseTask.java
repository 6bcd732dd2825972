/*
 * Carries one ticker list to the group's onResponse, together with the listener's group and
 * contract, when the loader runs it.
 */
package feature.volatilitylab.optionactivitytool;

import elrelin.TickerList;

class ResponseTask implements Runnable {
  final TickerList response;
  final ResponseListener listener;

  ResponseTask(
      ResponseListener listener, TickerList response) {
    this.listener = listener;
    this.response = response;
  }

  @Override
  public void run() {
    OptionActivityQuerySubscriptions.dispatchResponse( listener.group, listener.contract, response );
  }
}
