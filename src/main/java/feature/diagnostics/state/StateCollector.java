package feature.diagnostics.state;

import java.awt.Frame;

import obtator.jutils.DumpSink;

/**
 * Collects the state of the application's windows for the diagnostic dump: each frame with its
 * title, bounds and whether it is shown.
 */
public final class StateCollector {

	private static final StateCollector INSTANCE = new StateCollector();

	private StateCollector() {
	}

	public static StateCollector instance() {
		return INSTANCE;
	}

	public void dump(DumpSink sink) {
		if (!sink.accepts()) {
			return;
		}
		Frame[] frames = Frame.getFrames();
		sink.write("Windows: " + frames.length);
		for (Frame frame : frames) {
			sink.write("  [" + frame.getTitle() + "] " + (frame.isShowing() ? "shown " : "hidden ")
					+ frame.getBounds() + ((frame.getExtendedState() & Frame.ICONIFIED) != 0 ? " iconified" : ""));
		}
	}
}
