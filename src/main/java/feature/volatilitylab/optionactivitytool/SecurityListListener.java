package feature.volatilitylab.optionactivitytool;

import jalrotor.models.Callback;

import elrelin.TickerList;

class SecurityListListener implements Callback<TickerList> {
  final OptionActivitySnapshotSource owner;
  /**
   * Holds this listener itself, which the dispatch compares with the presenter's current
   * securityCallback. Null lists are never posted.
   */
  Callback<TickerList> selfCallback;

  SecurityListListener(OptionActivitySnapshotSource paramOptionActivityToolPresenter2) {
    this.owner = paramOptionActivityToolPresenter2;
    this.selfCallback = this;
  }

  @Override
  public void execute(TickerList paramTickerList) {
    if (paramTickerList == null) return;
    this.owner.owner.submit(new SecurityListDispatch(this, paramTickerList));
  }
}
