/*
 * Runnable that makes the loader run loadData again.
 */
package feature.volatilitylab.optionactivitytool;

class ResetTask implements Runnable {
  final OptionActivityToolLoader owner;

  ResetTask(OptionActivityToolLoader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.loadData();
  }
}
