/*
 * Carries the observing flag queued by updateObserving and, when run, applies it through the
 * model's private changeObserving step.
 */
package feature.performance.scenario.model;

class ObservingStatusTask implements Runnable
{
  final boolean observing;
  final PerformanceScenarioModelImpl model;

  ObservingStatusTask(PerformanceScenarioModelImpl m, boolean o)
  {
    model = m;
    observing = o;
  }

  @Override
  public void run()
  {
    PerformanceScenarioModelImpl.applyObserving(model, observing);
  }
}
