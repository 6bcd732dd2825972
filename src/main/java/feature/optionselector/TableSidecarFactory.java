/*
 * Sidecar window host whose base class gets the first frame, while each dialog it creates is
 * parented on the second frame with a table sidecar strategy and window source.
 */
package feature.optionselector;

import javax.swing.JFrame;

import jclient.ParentWindowSource;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarWindowHost;
import veldaren.sidecar.TableSidecarStrategy;

final class TableSidecarFactory extends SidecarWindowHost {
	final JFrame frame3;
	final OptionSelectorTab view;
	final TableSidecarStrategy sidecar;
	final ParentWindowSource model;
	
	TableSidecarFactory(JFrame wabdialog, JFrame frameDialog,
			OptionSelectorTab view, TableSidecarStrategy sidecar, ParentWindowSource source) {
		super(wabdialog);
		this.frame3 = frameDialog;
		this.view = view;
		this.sidecar = sidecar;
		model = source;
	}

	@Override
	public SidecarDialog createWindow() {
		OptionSelectorSidecarDialog dialog = new OptionSelectorSidecarDialog(frame3, view, sidecar, 
				model);
		// Each new dialog is set on the strategy as its popup window before it is returned to the
		// host.
		sidecar.setPopupWindow(dialog);
		return dialog;
	}
}
