/*
 * Carries a contract accepted by selectContract and, when run later, passes it to the model's
 * private updateContract step through applyContract.
 */
package feature.performance.scenario.model;

import jclient.Article;

class ContractUpdateTask implements Runnable
{
  final Article contract;
  final PerformanceScenarioModelImpl model;

  ContractUpdateTask(PerformanceScenarioModelImpl m, Article c)
  {
    model = m;
    contract = c;
  }

  @Override
  public void run()
  {
    PerformanceScenarioModelImpl.applyContract(model, contract);
  }
}
