package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.base.ViewBase;

import javax.swing.JComponent;

import jclient.ClientContext;

/**
 * View of a volatility chart tool: the time period chooser on top and the chart engine's view of
 * the tool's results below.
 */
class VolatilityChartToolView extends ViewBase<VolatilityChartTool, VolatilityChartToolContent> {

	private static final long serialVersionUID = 1L;

	VolatilityChartToolView(VolatilityChartTool owner) {
		super(owner);
	}

	@Override
	protected JComponent createContentPanel() {
		return getController().getTimePeriodPanel();
	}

	@Override
	protected JComponent createChartComponent() {
		return ClientContext.engine == null ? null
				: ClientContext.engine.createVolatilityChartView(getController().getResultHandler());
	}

	@Override
	public void onContentChanged(VolatilityChartToolContent content) {
		getController().getLegendPanel().reload();
		getController().getChartPanel().fireContentsChanged();
	}
}
