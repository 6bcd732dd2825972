/*
 * Scheduled by each new ScenarioState; when run, it reports SCENARIO to the model's listeners if
 * that state is still the current one.
 */
package feature.performance.scenario.model;

class ScenarioStartTask implements Runnable
{
  final ScenarioState state;

  ScenarioStartTask(ScenarioState s)
  {
    state = s;
  }

  @Override
  public void run()
  {
    ScenarioState that = state;

    if ((PerformanceScenarioEvent.bypass | ScenarioState.isStateActive(that)))
      ScenarioState.fireStateEvent(that, PerformanceScenarioEvent.Type.SCENARIO);
  }
}
