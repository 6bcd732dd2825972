package obtator.jclient;

import javax.swing.JLabel;

import obtator.jclient.login.PrivateServer;

/** Host and port of the designated private WAN server, while one is chosen. */
class ServerInfoLabel extends JLabel {
	private final LoginFrame frame;

	ServerInfoLabel(LoginFrame frame) {
		this.frame = frame;
	}

	void update() {
		PrivateServer server = (PrivateServer) LoginFrame.serverComboOf(this.frame).getSelectedItem();
		boolean shown = server != null && LoginFrame.privateWanCheckBoxOf(this.frame).isSelected();
		setText(shown ? server.getHost() + ":" + server.getPort() : "");
		LoginFrame.relayout(this.frame);
	}
}
