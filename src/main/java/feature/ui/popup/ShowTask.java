package feature.ui.popup;

import java.awt.Component;

import jutils.thread.Animator;

/** Brings a popup that was just placed on its layered pane into view, repainting it as it runs. */
class ShowTask extends Animator<PopupPanel> {

	private final Component view;

	ShowTask(PopupPanel popup, Component view, int startDelay, int period) {
		super(popup, startDelay, period);
		this.view = view;
	}

	@Override
	protected void onStart() {
		view.setVisible(true);
		view.validate();
	}

	@Override
	protected void step(double progress) {
		view.repaint();
	}

	@Override
	protected void onFinish() {
		view.validate();
		view.repaint();
	}
}
