package belvalio.chart;

import jclient.Article;

/**
 * The contracts a chart shows.
 */
public interface ChartSpec {

	Article[] getArticles(ContractRole role);
}
