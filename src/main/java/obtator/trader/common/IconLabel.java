package obtator.trader.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import trader.common.ImageProvider;

/**
 * A label of a given width that shows an image beside its text; it draws its images itself.
 */
public abstract class IconLabel extends JLabel implements ImageProvider, ImageResource {
	private final int imageWidth;

	public IconLabel(String text, int width) {
		super(text);
		this.imageWidth = width;
	}

	/** The provider that draws this label's images. */
	public abstract ImageProvider asImageProvider();

	/** The image scaled to the size, drawn with the alpha; a focused image gets a frame of the colour. */
	public Image renderImage(String spec, Image img, int width, int height, boolean hasFocus, float alpha, Color c) {
		if (img == null || width <= 0 || height <= 0) {
			return null;
		}
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, alpha))));
		g.drawImage(img, 0, 0, width, height, null);
		if (hasFocus && c != null) {
			g.setColor(c);
			g.drawRect(0, 0, width - 1, height - 1);
		}
		g.dispose();
		return out;
	}

	/** The image scaled to the label's width, keeping its proportions. */
	protected Image adaptImage(Image img) {
		int w = img.getWidth(null);
		int h = img.getHeight(null);
		if (w <= 0 || h <= 0 || w == imageWidth) {
			return img;
		}
		return renderImage(null, img, imageWidth, Math.max(1, h * imageWidth / w), false, 1f, null);
	}
}
