package feature.messages;

import java.awt.Frame;

/**
 * Opens a frame for the user: DEFAULT shows it, brings it out of the task bar and to the front.
 */
public abstract class FrameOpener {

	public static final FrameOpener DEFAULT = new FrameOpener() {
		@Override
		public void open(Frame frame) {
			if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
				frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
			}
			frame.setVisible(true);
			frame.toFront();
		}
	};

	public abstract void open(Frame frame);
}
