package feature.desktop;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/**
 * The title panel's install button: opens the panel's desktop as a new desktop window.
 */
class InstallAction extends ChainAction {

	private static final long serialVersionUID = 1L;

	private final DesktopGuiConfig desktop;

	InstallAction(DesktopTitlePanel panel, String text) {
		super(text);
		this.desktop = DesktopTitlePanel.getDesktop(panel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		desktop.install();
	}
}
