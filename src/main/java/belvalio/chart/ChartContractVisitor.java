package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Article;

/**
 * Does its work by the kind of what a chart shows: a contract, several contracts or a custom
 * spread.
 */
public interface ChartContractVisitor<R> {

	R visit(Article contract);

	R visit(CompositeChartContractData data);

	R visit(CustomSpread spread);
}
