package feature.group;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jclient.Article;
import jclient.Order;

/**
 * What a window of a group hands on to the other windows of its group.
 */
public interface GroupEvent {

	WindowGroup getGroup();

	/** The contract selected, or null. */
	Article getArticle();

	/** The chart settings selected, or null. */
	ChartSettings getChartSettings();

	/** The order selected, or null. */
	Order getOrder();

	String getDescription();
}
