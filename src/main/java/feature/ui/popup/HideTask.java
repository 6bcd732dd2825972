package feature.ui.popup;

import java.awt.Component;

import jutils.thread.Animator;

/** Takes a hidden popup off its layered pane once its hide animation has run. */
class HideTask extends Animator<PopupPanel> {

	private final Component view;

	HideTask(PopupPanel popup, Component view, int startDelay, int period) {
		super(popup, startDelay, period);
		this.view = view;
	}

	@Override
	protected void step(double progress) {
		view.repaint();
	}

	@Override
	protected void onFinish() {
		getTarget().removeFromLayeredPane();
	}
}
