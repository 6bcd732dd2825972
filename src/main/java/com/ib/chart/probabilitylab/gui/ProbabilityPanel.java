package com.ib.chart.probabilitylab.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import feature.probabilitylab.model.ProbabilityModel;

/**
 * A panel of the probability lab that shows one probability model; its value formats
 * (PanelModelFormat) read the model through modelOf on every format call.
 */
public abstract class ProbabilityPanel extends JPanel {

	protected ProbabilityPanel(LayoutManager layout) {
		super(layout);
	}

	/** The model the panel shows now; null while it has none. */
	protected abstract ProbabilityModel probabilityModel();

	static ProbabilityModel modelOf(ProbabilityPanel panel) {
		return panel.probabilityModel();
	}
}
