package trader.common;

/**
 * How an application frame is framed: DEFAULT is a decorated, resizable window.
 */
public enum FrameStyle {
	DEFAULT(true);

	private final boolean resizable;

	private FrameStyle(boolean resizable) {
		this.resizable = resizable;
	}

	public boolean isResizable() {
		return resizable;
	}
}
