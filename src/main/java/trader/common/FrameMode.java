package trader.common;

/** How a window factory frames the windows it opens, by number (1: main windows). */
public class FrameMode {
	private final int mode;

	public FrameMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}
}
