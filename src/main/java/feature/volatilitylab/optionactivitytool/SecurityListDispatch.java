/*
 * Applies a ticker list to the snapshot source when run.
 */
package feature.volatilitylab.optionactivitytool;

import elrelin.TickerList;

class SecurityListDispatch implements Runnable {
  final TickerList securities;
  final SecurityListListener owner;

  SecurityListDispatch(SecurityListListener owner, TickerList securities) {
    this.owner = owner;
    this.securities = securities;
  }

  @Override
  public void run() {
    // Dropped if a later load has replaced the source's ticker-list listener.
    if (this.owner.owner.securityCallback != this.owner.selfCallback) {
      return;
    }
    this.owner.owner.loadSecurities(this.securities);
  }
}
