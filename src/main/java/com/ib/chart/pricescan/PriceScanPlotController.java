package com.ib.chart.pricescan;

/**
 * Keeps a price scan plot's view showing its model.
 */
public class PriceScanPlotController {

	private final PriceScanPlotModel model = new PriceScanPlotModel();
	private final PriceScanPlotView view = new PriceScanPlotView();

	public PriceScanPlotController() {
		model.setMarksListener(new Runnable() {
			public void run() {
				modelUpdated();
			}
		});
	}

	public PriceScanPlotModel getModel() {
		return model;
	}

	public PriceScanPlotView getView() {
		return view;
	}

	/** Draws the model anew. */
	public void modelUpdated() {
		view.show(model);
	}
}
