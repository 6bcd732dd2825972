package feature.volatilitylab.volatilityprofiletool;

import feature.volatilitylab.base.ViewBase;

import javax.swing.JComponent;

/**
 * View of a volatility profile tool: the chart engine's profile view of the tool's data.
 */
class VolatilityProfileToolView extends ViewBase<VolatilityProfileTool, VolatilityProfileContent> {

	private static final long serialVersionUID = 1L;

	VolatilityProfileToolView(VolatilityProfileTool owner) {
		super(owner);
	}

	@Override
	protected JComponent createChartComponent() {
		VolatilityProfileView chart = getController().getChartView();
		return chart == null ? null : chart.getComponent();
	}

	@Override
	public void onContentChanged(VolatilityProfileContent content) {
		getController().redraw();
	}
}
