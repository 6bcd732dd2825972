package com.ib.nia.omed.model.control;

import java.awt.Component;

/**
 * Controls a plot view: the view that its plots' mode changes refresh, and the listener that does
 * it, which is handed to the plots' models.
 */
public class PlotController {
	private final Component view;
	private final PlotModeListener modeListener = new PlotModeChangeListener(this);

	public PlotController(Component view) {
		this.view = view;
	}

	public PlotModeListener getModeListener() {
		return modeListener;
	}

	static Component getRefreshTarget(PlotController controller) {
		return controller.view;
	}
}
