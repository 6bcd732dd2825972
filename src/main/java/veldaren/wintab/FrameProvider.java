package veldaren.wintab;

import java.awt.Component;

/**
 * Gives the component whose frame a hotkey handler works in.
 */
public interface FrameProvider {

	Component getFrameComponent();
}
