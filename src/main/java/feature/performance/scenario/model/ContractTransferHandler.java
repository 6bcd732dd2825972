/*
 * Drag-and-drop handler for the scenario window: a contract dropped on it is handed to the
 * presenter's model as the new selection, as long as that model exists.
 */
package feature.performance.scenario.model;

import jclient.Article;

class ContractTransferHandler extends ScenarioTransferHandler
{
  final PerformanceScenarioPresenter owner;
  
  ContractTransferHandler(PerformanceScenarioPresenter p)
  {
    owner = p;
  }

  @Override
  public void onContractDrop(Article contract)
  {
    if (PerformanceScenarioEvent.bypass || PerformanceScenarioPresenter.modelOf(owner) != null)
    {
      PerformanceScenarioPresenter.modelOf(owner).selectContract(contract);
    }
  }
}
