package jclient.status;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Shows or hides a group of status buttons in its container, then lays the panel out again. */
class PanelUpdateTask implements Runnable {

	private final StatusPanel panel;
	private final boolean shown;
	private final JPanel container;
	private final JPanel buttons;

	PanelUpdateTask(StatusPanel panel, boolean shown, JPanel container, JPanel buttons) {
		this.panel = panel;
		this.shown = shown;
		this.container = container;
		this.buttons = buttons;
	}

	@Override
	public void run() {
		if (shown) {
			container.add(buttons, BorderLayout.CENTER);
		} else {
			container.remove(buttons);
		}
		panel.revalidate();
		panel.repaint();
	}
}
