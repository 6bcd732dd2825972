/*
 * Keeps a chart's contracts in its own copy of the given list, returns them as an array whatever
 * the role, and sends visitors to their composite case.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

/**
 * A chart of several contracts.
 */
public class CompositeChartContractData implements ChartContractData {

	private final List<Article> m_contracts;

	public CompositeChartContractData(List<Article> contracts) {
		m_contracts = new ArrayList<Article>(contracts);
	}

	@Override
	public Article[] getArticles(ContractRole role) {
		// A fresh array on each call.
		return m_contracts.toArray(new Article[m_contracts.size()]);
	}

	@Override
	public <R> R accept(ChartContractVisitor<R> visitor) {
		return visitor.visit(this);
	}

	@Override
	public String toString() {
		return "Composite" + m_contracts;
	}
}
