/*
 * Receives deep-book results for the snapshot source and queues each through the loader's submit
 * as a DeepBookDispatch.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import jalrotor.models.Callback;

class DeepBookListener implements Callback<ResultSetDeepBook> {
  final OptionActivitySnapshotSource owner;

  DeepBookListener(OptionActivitySnapshotSource owner) {
    this.owner = owner;
  }

  @Override
  public void execute(ResultSetDeepBook result) {
    // Passes itself as the callback so the dispatch can check it is still current.
    this.owner.owner.submit(new DeepBookDispatch(this, this, result));
  }
}
