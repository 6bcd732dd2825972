package feature.group;

import belvalio.chart.ChartSettings;

import jclient.Article;

/**
 * Decides which selections of its group a window takes: contracts and chart settings.
 */
public interface GroupFilter {

	boolean accept(ChartSettings settings);

	boolean accept(Article symbol);
}
