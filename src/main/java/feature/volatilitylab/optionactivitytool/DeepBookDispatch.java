package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import jalrotor.models.Callback;

class DeepBookDispatch implements Runnable {
  final ResultSetDeepBook book;
  final Callback callback;
  final DeepBookListener owner;

  DeepBookDispatch(DeepBookListener paramDeepBookListener, Callback paramCallback, ResultSetDeepBook paramResultSetDeepBook) {
    this.owner = paramDeepBookListener;
    this.callback = paramCallback;
    this.book = paramResultSetDeepBook;
  }

  @Override
  public void run() {
    // Only the callback still registered on the presenter may apply its book. A reload or
    // deactivate between post and run discards it.
    if (this.owner.owner.deepBookCallback != this.callback) {
      return;
    }
    this.owner.owner.onDeepBook(this.book);
  }
}
