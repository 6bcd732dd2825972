/*
 * Caches one icon per font size, scaling the resource image through ScaledImageCache on the first
 * request for a size and reusing the icon afterwards.
 */
package feature.lineup;

import feature.configure.panels.custom.monitored_panels.ScaledImageCache;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import obtator.trader.common.ImageResource;

class FontIconCache extends ScaledImageCache {

	private final Map<Integer, Icon> iconCache = new HashMap<>();

	FontIconCache(final ImageResource resource, final int n) {
		super(resource.getImage(), n);
	}

	Icon getFontIcon(final Font font) {
		final boolean bypass = LineupFlags.bypass;
		// Keyed by point size only, so fonts of the same size but different family or style share
		// one icon. With bypass set, nothing is built and an uncached size yields null.
		final Integer value = font.getSize();
		Icon icon = this.iconCache.get(value);
		if (!bypass && icon == null) {
			icon = new ImageIcon(this.scaledImage(value.intValue()));
			this.iconCache.put(value, icon);
		}
		return icon;
	}

}
