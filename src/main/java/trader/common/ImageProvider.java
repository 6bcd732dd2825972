package trader.common;

import java.awt.Color;
import java.awt.Image;

/**
 * Draws the images of the client's icons: the image of a spec at a size, faded and tinted.
 */
public interface ImageProvider {

	/** The image drawn at the size; alpha fades it, and a focused image is tinted with the colour. */
	Image renderImage(String spec, Image img, int width, int height, boolean hasFocus, float alpha, Color c);
}
