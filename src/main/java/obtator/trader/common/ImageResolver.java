package obtator.trader.common;

import java.net.URL;

/**
 * Finds the resource of an image spec: each resolver looks in its own folder of images.
 */
public abstract class ImageResolver {
	/** Whether a spec that this resolver does not find is looked up by the next one, and whether it is scaled. */
	private final boolean fallThrough;
	private final boolean scaled;

	protected ImageResolver() {
		this(true, false);
	}

	protected ImageResolver(boolean fallThrough, boolean scaled) {
		this.fallThrough = fallThrough;
		this.scaled = scaled;
	}

	/** The resource of the spec, null when this resolver has none. */
	public abstract URL resolveUrl(String spec);

	public boolean isFallThrough() {
		return fallThrough;
	}

	public boolean isScaled() {
		return scaled;
	}
}
