package feature.performance.scenario.model;

/**
 * Applies an observing flag from the ChartUtils.runLater queue.
 */
class ObservingStatusTask implements Runnable
{
  final boolean observing;
  final PerformanceScenarioModel2 model;

  ObservingStatusTask(PerformanceScenarioModel2 m, boolean o)
  {
    model = m;
    observing = o;
  }

  @Override
  public void run()
  {
    PerformanceScenarioModel2.applyObserving(model, observing);
  }
}
