package trader.constrained;

import java.util.ArrayList;
import java.util.List;

import jclient.BaseFrame;

import feature.desktop.DesktopFrame;

import trader.common.Maybe;
import trader.common.tag.Tag;

/**
 * A feature that shows itself in frames of its own: it opens them from a factory and keeps them,
 * so that the one the user works in can be found.
 */
public abstract class ConstrainedFeature {

	/** Makes a frame of the feature. */
	public interface FrameFactory {
		BaseFrame createFrame(String title);
	}

	/** The feature's open frames. */
	public final class Frames {
		private final List<BaseFrame> frames = new ArrayList<BaseFrame>();

		synchronized void add(BaseFrame frame) {
			frames.add(frame);
		}

		/** The feature's frame that is the active window, if there is one; closed frames are dropped. */
		public synchronized Maybe getActiveFrame() {
			for (BaseFrame frame : new ArrayList<BaseFrame>(frames)) {
				if (!frame.isDisplayable()) {
					frames.remove(frame);
				} else if (frame.isActive() && accepts(frame)) {
					return Maybe.of(DesktopFrame.of(frame));
				}
			}
			return Maybe.NONE;
		}
	}

	private final Frames windows = new Frames();

	public abstract String getName();

	/** The tag that names the feature's frames. */
	protected abstract Tag getTag();

	/** Whether the frame shows the feature. */
	protected abstract boolean accepts(BaseFrame tab);

	public abstract void open(boolean newTab);

	/**
	 * Opens a frame that the factory makes, titled as given (by the tag when no title is given), and
	 * keeps it among the feature's frames.
	 */
	protected void openWindow(String title, FrameFactory factory) {
		BaseFrame frame = factory.createFrame(title);
		if (frame == null) {
			return;
		}
		frame.setTitle(title != null ? title : getTag().getText());
		windows.add(frame);
		if (frame.getWidth() == 0 || frame.getHeight() == 0) {
			frame.pack();
		}
		frame.setLocationRelativeTo(frame.getOwner());
		frame.setVisible(true);
		frame.toFront();
	}

	protected Frames getWindowManager() {
		return windows;
	}
}
