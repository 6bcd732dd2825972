package feature.optionchain.ui;

import javax.swing.UIManager;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarHeader;

/**
 * The header of an option chain sidecar, in the sidecar's title colors.
 */
public class ChainSidecarHeader extends SidecarHeader {
	private static final long serialVersionUID = 1L;

	public ChainSidecarHeader(SidecarDialog dialog) {
		super(dialog);
		setForeground(UIManager.getColor("Sidecar.titleForeground"));
	}
}
