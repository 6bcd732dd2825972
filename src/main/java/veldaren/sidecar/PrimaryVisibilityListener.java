package veldaren.sidecar;

import feature.desktop.VisibilityListener;

/**
 * Realigns the sidecars when a visibility change is reported.
 */
class PrimaryVisibilityListener implements VisibilityListener{

	
	final SidecarPositioner target;
	PrimaryVisibilityListener(SidecarPositioner target){this.target=target;}
	/**
	 * The new state is ignored; any visibility change realigns all sidecars.
	 */
	@Override
	public void  visibilityChanged(boolean isVisible) {
		target.realignSidecars();
	}

}
