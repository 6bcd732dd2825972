package feature.desktop;

import java.awt.Window;

import javax.swing.JRootPane;

/**
 * The top-level frame that shows a desktop window.
 */
public interface DesktopFrame {

	Window getWindow();

	JRootPane getRootPane();
}
