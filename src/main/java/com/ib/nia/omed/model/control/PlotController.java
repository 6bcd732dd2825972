package com.ib.nia.omed.model.control;

import java.awt.Component;

import com.ib.nia.model.data.ChangeType;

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

	/** A box that picks how the view's plots show their values, its items drawn as centred labels. */
	public ChangeTypeComboBox createChangeTypeBox() {
		ChangeTypeComboBox box = new ChangeTypeComboBox(ChangeType.values());
		box.setRenderer(new LabelListCellRenderer());
		box.setToolTipText("Show the curves as they are, as the change or as the change in percent from the underlying's price now");
		return box;
	}

	public PlotModeListener getModeListener() {
		return modeListener;
	}

	static Component getRefreshTarget(PlotController controller) {
		return controller.view;
	}
}
