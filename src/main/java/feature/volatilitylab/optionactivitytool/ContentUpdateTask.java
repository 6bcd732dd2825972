package feature.volatilitylab.optionactivitytool;

/**
 * Defers applyContent with the content reference captured at construction until the task is
 * executed.
 */
class ContentUpdateTask implements Runnable {
  final OptionActivityToolContent content;
  final OptionActivityToolLoader owner;

  ContentUpdateTask(OptionActivityToolLoader paramOptionActivityToolLoader,  OptionActivityToolContent paramOptionActivityToolContent) {
    this.owner = paramOptionActivityToolLoader;
    this.content = paramOptionActivityToolContent;
  }

  @Override
  public void run() {
    owner.applyContent(this.content);
  }
}
