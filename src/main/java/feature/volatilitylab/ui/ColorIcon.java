package feature.volatilitylab.ui;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A color icon with the shape of an image.
 */
public class ColorIcon extends TintedIcon {

	public ColorIcon(Image image, Color color) {
		super(new ImageIcon(image), color);
	}

	public ColorIcon(Image image, ColorProvider source) {
		super(new ImageIcon(image), source);
	}
}
