/*
 * Runnable that hands a captured content object to the loader's applyContent when run.
 */
package feature.volatilitylab.optionactivitytool;

class ContentUpdateTask implements Runnable {
  final OptionActivityToolContent content;
  final OptionActivityToolLoader owner;

  ContentUpdateTask(OptionActivityToolLoader owner,  OptionActivityToolContent content) {
    this.owner = owner;
    this.content = content;
  }

  @Override
  public void run() {
    owner.applyContent(this.content);
  }
}
