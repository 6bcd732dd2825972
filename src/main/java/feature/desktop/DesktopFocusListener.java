package feature.desktop;

import java.awt.event.WindowFocusListener;

/**
 * Window focus listener for the desktop.
 *
 *
 */
public interface DesktopFocusListener extends WindowFocusListener
{

}
