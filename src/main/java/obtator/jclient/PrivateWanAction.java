package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The designated server can be chosen only while private WAN is checked. */
class PrivateWanAction implements ActionListener {
	private final LoginFrame frame;

	PrivateWanAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LoginFrame.serverComboOf(this.frame).setEnabled(LoginFrame.privateWanCheckBoxOf(this.frame).isSelected());
		((ServerInfoLabel) LoginFrame.serverInfoLabelOf(this.frame)).update();
		LoginFrame.restartLoginBlocker(this.frame);
	}
}
