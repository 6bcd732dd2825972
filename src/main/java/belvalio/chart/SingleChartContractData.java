/*
 * Wraps one contract for a chart: any role yields a one-element array holding it, and visitors get
 * the contract itself rather than this wrapper.
 */
package belvalio.chart;

import jclient.Article;

/**
 * A chart of one contract.
 */
public class SingleChartContractData implements ChartContractData {

	private final Article m_contract;

	public SingleChartContractData(Article contract) {
		m_contract = contract;
	}

	@Override
	public Article[] getArticles(ContractRole role) {
		return new Article[] { m_contract };
	}

	@Override
	public <R> R accept(ChartContractVisitor<R> visitor) {
		return visitor.visit(m_contract);
	}
}
