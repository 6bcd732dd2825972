/*
 * Sidecar placement strategy for a component inside a window, listing side locations in the order
 * bottom, top, right, left.
 */
package feature.optionselector;

import java.awt.Component;
import java.awt.Window;

import veldaren.sidecar.ComponentSidecarStrategy;
import veldaren.sidecar.SidecarSideLocation;

final class OptionSelectorSidecar extends ComponentSidecarStrategy {
	
	OptionSelectorSidecar(Window window, Component component) {
		super(window, component);
	}
	
	@Override
	protected SidecarSideLocation[] getSideLocations() {
		return new SidecarSideLocation[] {SidecarSideLocation.BOTTOM, SidecarSideLocation.TOP, SidecarSideLocation.RIGHT, SidecarSideLocation.LEFT};
	}
	
}
