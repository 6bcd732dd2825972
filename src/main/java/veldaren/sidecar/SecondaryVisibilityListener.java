/*
 * Passes each visibility change to the controller, which rebinds its move listener according to
 * the new visibility flag.
 */
package veldaren.sidecar;

import feature.desktop.VisibilityListener;

/**
 * Forwards visibility changes to the sidecar controller.
 */
class SecondaryVisibilityListener implements VisibilityListener{

	
	final SidecarController target;
	SecondaryVisibilityListener(SidecarController target){this.target=target;}
	
	
	@Override
	public void  visibilityChanged(boolean isVisible) {
		SidecarController.rebindMoveListener(target,isVisible);
	}

}
