/*
 * Builds one edge window of a shadow border that cannot take focus and stays always on top. On a
 * Mac its root pane also gets the Window.shadow client property set to false; on other platforms
 * the constructor returns before that step.
 */
package veldaren.sidecar;

import java.awt.Window;

import javax.swing.JWindow;

import feature.search.recorder.RecorderIgnored;
import jutils.ChartUtils;
import obtator.veldaren.AuxiliaryWindow;

/**
 * One edge window of a {@link SidecarShadowBorder}.
 */
class SidecarShadowWindow extends JWindow implements RecorderIgnored, AuxiliaryWindow {
	final SidecarShadowBorder owner;
	public	SidecarShadowWindow(SidecarShadowBorder owner, Window parent) {
		super(parent);
		this.owner=owner;
		setFocusable(false);
		setFocusableWindowState(false);
		if(!SidecarDialog.swapped) {
			setAlwaysOnTop(true);
			if (!ChartUtils.isMac())
				return;
		}
		getRootPane().putClientProperty("Window.shadow", false);
	}
}
