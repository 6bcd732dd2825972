package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The dump button writes the default diagnostic dump. */
class DumpAction implements ActionListener {

	DumpAction(StatusButton button) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DumpService.dumpDefault();
	}
}
