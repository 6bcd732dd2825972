/*
 * Sidecar placement strategy anchored to a table row, listing side locations in the order bottom,
 * top, right, left, the same as the component strategy.
 */
package feature.optionselector;

import java.awt.Window;

import veldaren.sidecar.SidecarRowAnchor;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.TableSidecarStrategy;

final class OptionSelectorSidecarStrategy extends TableSidecarStrategy {
	
	OptionSelectorSidecarStrategy(Window window, SidecarRowAnchor anchor) {
		super(window, anchor);
	}
	
	@Override
	protected SidecarSideLocation[] getSideLocations() {
		return new SidecarSideLocation[] {SidecarSideLocation.BOTTOM, SidecarSideLocation.TOP, SidecarSideLocation.RIGHT, SidecarSideLocation.LEFT};
	}
	
}
