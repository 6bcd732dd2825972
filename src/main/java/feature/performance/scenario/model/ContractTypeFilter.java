/*
 * Chart-contract visitor used as a filter. It answers true for a plain Article and false for a
 * custom spread or composite contract data, so selectContract only takes single contracts.
 */
package feature.performance.scenario.model;

import feature.customspread.CustomSpread;

import jclient.Article;

import belvalio.chart.ChartContractVisitorAdapter;
import belvalio.chart.CompositeChartContractData;

final class ContractTypeFilter extends ChartContractVisitorAdapter<Boolean>
{
  @Override
  public Boolean visit(Article c)
  {
    return true;
  }

  @Override
  public Boolean visit(CustomSpread s)
  {
    return false;
  }

  @Override
  public Boolean visit(CompositeChartContractData d)
  {
    return false;
  }

}
