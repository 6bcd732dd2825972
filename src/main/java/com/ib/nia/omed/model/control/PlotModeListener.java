/*
 * Callbacks a plot makes when one of its display settings changes. Mode callbacks pass the old and
 * new value, and flag callbacks pass only the new state. PlotController creates one implementation
 * for each controller and hands it out through getModeListener.
 */
package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.AxisMode;
import com.ib.nia.omed.model.CrossHairMode;
import com.ib.nia.omed.model.LegendMode;
import com.ib.nia.omed.model.PlotMode;
import com.ib.nia.omed.model.StackMode;
import com.ib.nia.omed.model.PlotModel;

/** Told when a plot's display modes change. */
public interface PlotModeListener {
	void onVisibilityChanged(PlotModel plot, boolean visible);

	/**
	 * Legend and axis modes each have a Changed and a Set callback with the same parameters, so an
	 * implementation receives the two kinds through separate methods.
	 */
	void onLegendModeChanged(PlotModel plot, LegendMode from, LegendMode to);

	void onLegendModeSet(PlotModel plot, LegendMode from, LegendMode to);

	void onStackModeChanged(PlotModel plot, StackMode from, StackMode to);

	void onPlotModeChanged(PlotModel plot, PlotMode from, PlotMode to);

	/**
	 * The direction comes as its own flag beside the delta.
	 */
	void onIndexChanged(PlotModel plot, boolean incremented, int delta);

	void onAxisModeChanged(PlotModel plot, AxisMode from, AxisMode to);

	void onAxisModeSet(PlotModel plot, AxisMode from, AxisMode to);

	void onCrossHairModeChanged(PlotModel plot, CrossHairMode from, CrossHairMode to);

	void onSecondFlagChanged(PlotModel plot, boolean set);

	void onThirdFlagChanged(PlotModel plot, boolean set);

	void onFourthFlagChanged(PlotModel plot, boolean set);
}
