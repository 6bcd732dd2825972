package app;

import javax.swing.JPanel;

/**
 * The panel of an editor of the host, for the positions given by contract id (none yet when null).
 */
class EditorPanel extends JPanel {

	final EditorHost host;
	private int[] positions;

	EditorPanel(EditorHost host, int[] positions) {
		this.host = host;
		this.positions = positions == null ? new int[0] : positions;
	}

	int[] getPositions() {
		return positions;
	}
}
