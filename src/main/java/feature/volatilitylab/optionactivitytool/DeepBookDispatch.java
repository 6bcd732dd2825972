/*
 * Delivers a deep-book result to the snapshot source when run.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import jalrotor.models.Callback;

class DeepBookDispatch implements Runnable {
  final ResultSetDeepBook book;
  final Callback callback;
  final DeepBookListener owner;

  DeepBookDispatch(DeepBookListener owner, Callback callback, ResultSetDeepBook book) {
    this.owner = owner;
    this.callback = callback;
    this.book = book;
  }

  @Override
  public void run() {
    // Results from a listener that load replaced or onDeactivate cleared are dropped here, so
    // stale replies never overwrite prices.
    if (this.owner.owner.deepBookCallback != this.callback) {
      return;
    }
    this.owner.owner.onDeepBook(this.book);
  }
}
