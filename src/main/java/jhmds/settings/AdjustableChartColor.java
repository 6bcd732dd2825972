package jhmds.settings;

import java.awt.Color;

/**
 * A chart color that the user may change.
 */
public class AdjustableChartColor {

	private Color color;

	public AdjustableChartColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/** The color as an HTML color value, #rrggbb. */
	public String toHtml() {
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}
}
