package trader.common;

import java.util.NoSuchElementException;

import feature.desktop.DesktopFrame;

/**
 * A frame that may be there, as a window manager answers when asked for its active frame.
 */
public final class Maybe {

	public static final Maybe NONE = new Maybe(null);

	private final DesktopFrame value;

	private Maybe(DesktopFrame value) {
		this.value = value;
	}

	/** The frame, or NONE for null. */
	public static Maybe of(DesktopFrame value) {
		return value == null ? NONE : new Maybe(value);
	}

	public boolean isPresent() {
		return value != null;
	}

	/** The frame; throws NoSuchElementException when there is none. */
	public DesktopFrame get() {
		if (value == null) {
			throw new NoSuchElementException("no frame");
		}
		return value;
	}
}
