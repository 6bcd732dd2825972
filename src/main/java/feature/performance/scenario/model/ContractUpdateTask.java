package feature.performance.scenario.model;

import jclient.Article;

/**
 * Deferred contract selection, applied to the model when ChartUtils.runLater runs it.
 */
class ContractUpdateTask implements Runnable
{
  final Article contract;
  final PerformanceScenarioModel2 model;

  ContractUpdateTask(PerformanceScenarioModel2 m, Article c)
  {
    model = m;
    contract = c;
  }

  @Override
  public void run()
  {
    PerformanceScenarioModel2.applyContract(model, contract);
  }
}
