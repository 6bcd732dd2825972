/*
 * Builds the option selector's sidecar dialog each time the host asks for a window. The dialog's
 * parent is the popup dialog when one was given, and the frame otherwise.
 */
package feature.optionselector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import veldaren.sidecar.ComponentSidecarStrategy;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarWindowHost;

final class FrameSidecarFactory extends SidecarWindowHost {
	final JDialog dialog;
	final OptionSelectorTab view;
	final ComponentSidecarStrategy sidecar;
	final JFrame frame2;
	
	FrameSidecarFactory(JFrame sidecar, JDialog popupWindow,
			OptionSelectorTab view, 
			ComponentSidecarStrategy sidecarStrategy, JFrame frame) {
		super(sidecar);
		dialog = popupWindow;
		this.view = view;
		this.sidecar = sidecarStrategy;
		frame2 = frame;
	}

	@Override
	public SidecarDialog createWindow() {
		// The window source comes from the tab's selected menu and is read again on every call, so
		// each new dialog uses the selection current at that moment.
		return 
			dialog != null ?
					new OptionSelectorSidecarDialog(dialog, view, 
							sidecar, view.getSelectedMenu().getWindowSource()) :
								new OptionSelectorSidecarDialog(frame2, view, 
										sidecar, view.getSelectedMenu().getWindowSource());
	}
}
