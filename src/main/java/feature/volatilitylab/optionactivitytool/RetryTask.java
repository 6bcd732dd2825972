/*
 * Runnable that reruns the loader's loadData, the same as ResetTask.
 */
package feature.volatilitylab.optionactivitytool;

class RetryTask implements Runnable {
  final OptionActivityToolLoader owner;

  RetryTask(OptionActivityToolLoader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.loadData();
  }
}
