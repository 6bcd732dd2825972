/*
 * Receives ticker lists for the snapshot source and queues non-null ones as SecurityListDispatch
 * tasks through the loader's submit.
 */
package feature.volatilitylab.optionactivitytool;

import jalrotor.models.Callback;

import elrelin.TickerList;

class SecurityListListener implements Callback<TickerList> {
  final OptionActivitySnapshotSource owner;
  /**
   * This listener itself, compared by identity against the source's current securityCallback.
   */
  Callback<TickerList> selfCallback;

  SecurityListListener(OptionActivitySnapshotSource owner) {
    this.owner = owner;
    this.selfCallback = this;
  }

  @Override
  public void execute(TickerList tickers) {
    if (tickers == null) return;
    this.owner.owner.submit(new SecurityListDispatch(this, tickers));
  }
}
