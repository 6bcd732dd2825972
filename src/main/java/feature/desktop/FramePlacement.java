package feature.desktop;

import feature.tabs.TabInfo;

import java.awt.Rectangle;

import belvalio.InternalFrameConfiguration;

import obtator.desktop.SnapType;

/**
 * The saved place of a frame in a desktop: its bounds, whether it is hidden or snapped, the tab it
 * lies in and the configuration of its frame.
 */
public class FramePlacement {

	private final Rectangle bounds;
	private final boolean hidden;
	private final SnapType snapType;
	private final TabInfo tab;
	private final InternalFrameConfiguration configuration;

	public FramePlacement(Rectangle bounds, boolean hidden, SnapType snapType, TabInfo tab, InternalFrameConfiguration configuration) {
		this.bounds = bounds;
		this.hidden = hidden;
		this.snapType = snapType;
		this.tab = tab;
		this.configuration = configuration;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public boolean isHidden() {
		return hidden;
	}

	public SnapType getSnapType() {
		return snapType;
	}

	public TabInfo getTab() {
		return tab;
	}

	public InternalFrameConfiguration getConfiguration() {
		return configuration;
	}
}
