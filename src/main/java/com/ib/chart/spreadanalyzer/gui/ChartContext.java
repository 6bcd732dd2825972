package com.ib.chart.spreadanalyzer.gui;

import org.jfree.data.Range;
import org.jfree.data.general.Dataset;

import belvalio.WindowGroup;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import jutils.PropertyObserver;

/**
 * The context the spread analyzer charts of a window group share: the domain range they show and
 * the requests for their content.
 */
public interface ChartContext {

	WindowGroup getWindowGroup();

	Range getDomainRange();

	/** Sets the range; observers of DOMAIN_RANGE are told of a change. */
	void setDomainRange(Range range);

	void addPropertyListener(ObservableProperty property, PropertyObserver<ChartContext> listener);

	void removePropertyListener(ObservableProperty property, PropertyObserver<ChartContext> listener);

	void addRequest(SpreadChartPanel<?, ?, ?> requester);

	void removeRequest(SpreadChartPanel<?, ?, ?> requester);

	/** Has the requester's content calculated, at once when forced, else after a short delay. */
	<TContent extends SpreadAnalyzerContent> void scheduleContent(TContent content,
			SpreadChartPanel<?, ? extends Dataset, TContent> requester, boolean force);
}
