package feature.group;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jclient.Article;
import jclient.Order;

/**
 * What a window of a group hands on to the other windows of its group. A window that only
 * changes its group selects nothing: it answers null for the selection.
 */
public interface GroupEvent {

	WindowGroup getGroup();

	/** The contract selected, or null. */
	default Article getArticle() {
		return null;
	}

	/** The chart settings selected, or null. */
	default ChartSettings getChartSettings() {
		return null;
	}

	/** The order selected, or null. */
	default Order getOrder() {
		return null;
	}

	default String getDescription() {
		return String.valueOf(getGroup());
	}
}
