/*
 * Plot-model listener that turns every change notification into one request to the shared
 * PlotRefresher. Each request redraws the target that PlotController.getRefreshTarget gives for
 * the owning controller. All event arguments are ignored, so every handler behaves the same. The
 * listener keeps no state beyond its owner.
 */
package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModel;
import com.ib.nia.omed.model.AxisMode;
import com.ib.nia.omed.model.CrossHairMode;
import com.ib.nia.omed.model.LegendMode;
import com.ib.nia.omed.model.PlotMode;
import com.ib.nia.omed.model.StackMode;

class PlotModeChangeListener implements PlotModeListener {

	/**
	 * Controller whose refresh target is looked up on every event rather than cached here.
	 */
	final PlotController owner;
	
	PlotModeChangeListener(PlotController owner) {
		this.owner = owner;
	}

	@Override
	public void onVisibilityChanged(PlotModel plot, boolean visible) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));
	}

	@Override
	public void onLegendModeChanged(PlotModel plot, LegendMode from, LegendMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));
	}
	
	@Override
	public void onLegendModeSet(PlotModel plot, LegendMode from, LegendMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));	
	}

	@Override
	public void onStackModeChanged(PlotModel plot, StackMode from, StackMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));		
	}

	@Override
	public void onPlotModeChanged(PlotModel plot, PlotMode from, PlotMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	@Override
	public void onIndexChanged(PlotModel plot, boolean incremented, int delta) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	@Override
	public void onAxisModeChanged(PlotModel plot, AxisMode from, AxisMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	@Override
	public void onAxisModeSet(PlotModel plot, AxisMode from, AxisMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	@Override
	public void onCrossHairModeChanged(PlotModel plot, CrossHairMode from, CrossHairMode to) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	@Override
	public void onSecondFlagChanged(PlotModel plot, boolean set) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	/**
	 * Flag handlers react the same way whether the flag was set or cleared.
	 */
	@Override
	public void onThirdFlagChanged(PlotModel plot, boolean set) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}

	@Override
	public void onFourthFlagChanged(PlotModel plot, boolean set) {
		PlotRefresher.instance().refresh(PlotController.getRefreshTarget(owner));			
	}
}
